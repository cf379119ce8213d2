/*
 * Loads the current user's vehicles for VehBusinessSel, following the same flow as the appointment
 * screen's callback. onStart shows a non-cancellable LoadingDialog, and onResult, onError and
 * onTimeout each dismiss a progressHelper. A successful PageInfo replaces the user's stored
 * vehicles in NetSysUserDao. JLZT "2" rows are then dropped in memory, and the remaining HPHM
 * values fill options. An empty list shows a dialog that finishes the screen through
 * FinishDialogListener.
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

class BusinessVehicleCallback implements ServiceCallback {
  final VehBusinessSel activity;

  BusinessVehicleCallback(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    // Stored on the screen so every later callback can dismiss it; non-cancellable while the
    // request runs.
    activity.progressHelper = new LoadingDialog(activity.activity);
    activity.progressHelper.setMessage("正在加载信息,请稍后...");
    activity.progressHelper.setCancelable(false);
    activity.progressHelper.show();
  }

  @Override
  public void onResult(ServiceObj result) {
    Gson gson = new Gson();
    // resultData is a JSON Result; outside the "1" branch its message is a second JSON string
    // holding PageInfo.
    Result result1 = gson.fromJson(result.resultData, Result.class);

    // Code "1" stores nothing and only shows what AppUtils.extractBetween returns for the message
    // and "$$$".
    if ("1".equals(result1.getCode())) {
      activity.activity.progressHelper.dismiss();
      Toast.makeText(activity.activity, AppUtils.extractBetween(result1.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
    } else {

      new VehicleListTypeToken(this).getType();
      PageInfo pageInfo = gson.fromJson(result1.getMessage(), PageInfo.class);
      activity.activity.cachedItems = pageInfo.getRows();
      if (activity.cachedItems.size() > 0) {
        // Deleting the user's rows, selected by YHDH, first makes the local table mirror this
        // response.
        NetSysUserDao dao = new NetSysUserDao(activity.activity);
        dao.deleteVeh(activity.activity.user.getYHDH());
        List<Map<String, String>> removeinfo = new ArrayList<Map<String, String>>();
        // All rows are inserted, JLZT "2" ones included; those are removed from the list only
        // after the loop, since removing during a for-each would throw
        // ConcurrentModificationException.
        for (Map veh : activity.cachedItems) {
          if (((String) veh.get("JLZT")).equals("2")) {
            removeinfo.add(veh);
          }
          dao.insertVeh(gson.fromJson(gson.toJson(veh), NetSysUserVeh.class));
        }
        activity.cachedItems.removeAll(removeinfo);
        // options[i] is the HPHM of filtered row i, the alignment BusinessVehicleSelectListener
        // depends on; three rows with one JLZT "2" give two options.
        activity.activity.options = new String[activity.cachedItems.size()];
        for (int i = 0; i < activity.cachedItems.size(); i++) {
          activity.activity.options[i] = activity.cachedItems.get(i).get("HPHM");
        }
        activity.activity.progressHelper.dismiss();
        dao.close();
      } else {
        activity.activity.progressHelper.dismiss();
        // Without a bound vehicle no business can be queried, so confirming closes the screen.
        new AlertDialog.Builder(activity.activity)
            .setTitle("提示信息")
            .setMessage("没有查到绑定的机动车，不能查询业务!")
            .setPositiveButton("确定", new FinishDialogListener(this))
            .show();
      }

    }
  }

  @Override
  public void onFinish(ServiceObj result) {

  }

  @Override
  public void onError(ServiceObj result, Exception e) {
    activity.activity.progressHelper.dismiss();
  }

  @Override
  public void onTimeout(ServiceObj result) {
    // Connectivity picks between a network-down toast and the timeout text followed by resultData.
    boolean isConnected = NetworkUtils.isNetworkAvailable(activity.activity);
    activity.activity.progressHelper.dismiss();
    if (!isConnected) {
      Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
  }
}
