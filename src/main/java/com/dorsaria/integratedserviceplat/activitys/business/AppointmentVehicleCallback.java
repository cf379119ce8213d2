/*
 * Loads the current user's vehicles for VehBizAppointmentSel. onStart shows a non-cancellable
 * LoadingDialog, and onResult, onError and onTimeout each dismiss a progressHelper. On a
 * successful response, the PageInfo rows replace the user's stored vehicles in NetSysUserDao. Rows
 * whose JLZT is "2" are then dropped from the in-memory list, and the remaining HPHM values become
 * the options array behind the vehicle picker. An empty row list shows a dialog whose button
 * finishes the screen through FinishActivityListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserVeh;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 机动车登记数据与网上车辆登记数据同步
 */
class AppointmentVehicleCallback implements ServiceCallback {
  /**
   * Screen whose progressHelper, cachedItems and options are read and written, partly through its
   * activity field.
   */
  final VehBizAppointmentSel appointment;

    AppointmentVehicleCallback(VehBizAppointmentSel appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onStart() {
      // A new dialog is made per request and stored on the screen so the later callbacks can
      // dismiss it; setCancelable(false) keeps the back key from closing it while the request
      // runs.
      appointment.progressHelper = new LoadingDialog(appointment.activity);
      appointment.progressHelper.setMessage("正在加载信息,请稍后...");
      appointment.progressHelper.setCancelable(false);
      appointment.progressHelper.show();
    }

    @Override
    public void onResult(ServiceObj result) {
        Gson gson = new Gson();
        // resultData is JSON holding a code and a message; outside the "1" branch the message is
        // itself a JSON string parsed as PageInfo.
        Result result1 = gson.fromJson(result.resultData, Result.class);

        // Code "1" stores nothing: the message and "$$$" go to AppUtils.extractBetween, and its
        // return value is shown as a toast.
        if ("1".equals(result1.getCode())) {
            appointment.activity.progressHelper.dismiss();
            Toast.makeText(appointment.activity, AppUtils.extractBetween(result1.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            PageInfo pageInfo = gson.fromJson(result1.getMessage(), PageInfo.class);
            appointment.activity.cachedItems = pageInfo.getRows();
            if (appointment.cachedItems.size() > 0){
              // The user's stored vehicles, selected by YHDH, are deleted before the inserts, so
              // the local table holds exactly this response's rows instead of accumulating.
              NetSysUserDao dao = new NetSysUserDao(appointment.activity);
                dao.deleteVeh(appointment.activity.user.getYHDH());
                List<Map<String,String>> removeinfo = new ArrayList<Map<String,String>>();
                // Every row is inserted, including JLZT "2" ones; those are only collected here
                // and removed after the loop, because removing during a for-each over the list
                // would throw ConcurrentModificationException.
                for(Map veh:appointment.cachedItems) {
                    if(((String)veh.get("JLZT")).equals("2")) {
                        removeinfo.add(veh);
                    }
                    // Round-tripping the Map through JSON maps its keys onto NetSysUserVeh fields.
                    dao.insertVeh(gson.fromJson(gson.toJson(veh), NetSysUserVeh.class));
                }
                appointment.cachedItems.removeAll(removeinfo);
                // options stays index-aligned with the filtered cachedItems, which
                // VehicleChoiceSelectListener relies on: rows A (JLZT 1), B (JLZT 2), C (JLZT 1)
                // give options of length 2 holding A's and C's HPHM.
                appointment.activity.options = new String[appointment.cachedItems.size()];
                for (int i = 0; i < appointment.cachedItems.size(); i++) {
                    appointment.activity.options[i] = appointment.cachedItems.get(i).get("HPHM");
                }
                appointment.activity.progressHelper.dismiss();
                dao.close();
            }else{
              appointment.activity.progressHelper.dismiss();
                // Without a bound vehicle the screen cannot query, so the dialog's only button
                // finishes the activity.
                new AlertDialog.Builder(appointment.activity)
                        .setTitle("提示信息")
                        .setMessage("没有查到绑定的机动车，不能查询业务!")
                        .setPositiveButton("确定", new FinishActivityListener(this))
                        .show();
            }

        }
    }

    @Override
    public void onFinish(ServiceObj result) {

    }

    @Override
    public void onError(ServiceObj result, Exception e) {
      appointment.activity.progressHelper.dismiss();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        // Connectivity chooses the toast: a network-down message, or the timeout text with
        // resultData appended.
        boolean isConnected = NetworkUtils.isNetworkAvailable(appointment.activity);
      appointment.activity.progressHelper.dismiss();
        if (!isConnected) {
            Toast.makeText(appointment.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(appointment.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
        }
    }
}
