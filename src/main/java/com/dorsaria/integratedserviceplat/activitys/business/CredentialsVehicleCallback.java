/*
 * Loads the current user's vehicles for VehCredentialsBusiness. onStart shows a non-cancellable
 * loadingHelper dialog, and onResult, onError and onTimeout each dismiss one. A successful
 * PageInfo becomes items, and the screen's loader DAO replaces the user's stored vehicles and is
 * then closed. JLZT "2" rows are then removed in memory, and the remaining HPHM values fill
 * options. An empty list shows a dialog that finishes the screen through
 * CredentialsFinishDialogListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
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

class CredentialsVehicleCallback implements ServiceCallback {
  final VehCredentialsBusiness activity;

  CredentialsVehicleCallback(VehCredentialsBusiness activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    // Kept on the screen so each ending callback can dismiss it; setCancelable(false) blocks the
    // back key during the request.
    activity.loadingHelper = new LoadingDialog(activity.activity);
    activity.loadingHelper.setMessage("正在加载信息,请稍后...");
    activity.loadingHelper.setCancelable(false);
    activity.loadingHelper.show();
  }

  @Override
  public void onResult(ServiceObj result) {
    Gson gson = new Gson();
    // resultData is JSON with a code and a message; outside the "1" branch the message is a
    // further JSON string parsed as PageInfo.
    Result result1 = gson.fromJson(result.resultData, Result.class);

    // Code "1" leaves items untouched and shows the value AppUtils.extractBetween returns for the
    // message and "$$$".
    if ("1".equals(result1.getCode())) {
      activity.activity.loadingHelper.dismiss();
      Toast.makeText(activity.activity, AppUtils.extractBetween(result1.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
    } else {
      PageInfo pageInfo = gson.fromJson(result1.getMessage(), PageInfo.class);
      activity.activity.items = pageInfo.getRows();
      if (activity.items.size() > 0) {
        // Removing the user's rows, selected by YHDH, before inserting keeps the local table equal
        // to this response.
        activity.loader.deleteVeh(activity.activity.user.getYHDH());
        List<Map<String, String>> removeinfo = new ArrayList<Map<String, String>>();
        // Every row is stored, JLZT "2" ones included; those are collected and removed after the
        // loop, since removal during a for-each would throw ConcurrentModificationException.
        for (Map veh : activity.items) {
          if (((String) veh.get("JLZT")).equals("2")) {
            removeinfo.add(veh);
          }
          NetSysUserVeh netSysUserVeh = gson.fromJson(gson.toJson(veh), NetSysUserVeh.class);
          activity.loader.insertVeh(netSysUserVeh);
        }
        // The DAO is closed once the inserts finish, before the in-memory filtering, which does
        // not touch it.
        activity.loader.close();
        activity.items.removeAll(removeinfo);
        // options[i] is the HPHM of filtered row i; three rows with one JLZT "2" give a two-entry
        // array.
        activity.activity.options = new String[activity.items.size()];
        for (int i = 0; i < activity.items.size(); i++) {
          activity.activity.options[i] = activity.items.get(i).get("HPHM");
        }
        activity.activity.loadingHelper.dismiss();
      } else {
        activity.activity.loadingHelper.dismiss();
        // Without a bound vehicle the screen cannot proceed, so the only button finishes it.
        new AlertDialog.Builder(activity.activity)
            .setTitle("提示信息")
            .setMessage("没有查到绑定的机动车，不能办理业务!")
            .setPositiveButton("确定", new CredentialsFinishDialogListener(this))
            .show();
      }

    }
  }

  @Override
  public void onFinish(ServiceObj result) {

  }

  @Override
  public void onError(ServiceObj result, Exception e) {
    activity.activity.loadingHelper.dismiss();
  }

  @Override
  public void onTimeout(ServiceObj result) {
    // Connectivity picks the toast: network down, or the timeout text followed by resultData.
    boolean isConnected = NetworkUtils.isNetworkAvailable(activity.activity);
    activity.activity.loadingHelper.dismiss();
    if (!isConnected) {
      Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
  }
}
