/*
 * Service callback that loads the user's bound vehicles, showing a non-cancelable loading dialog
 * when it starts. On a result it parses Result, then parses a PageInfo out of its message. When
 * rows come back, it replaces the user's stored vehicles through NetSysUserDao, drops rows with
 * JLZT "2" from the in-memory list and builds stringsValue from the rows that remain. With no rows
 * it shows an alert instead.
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

class LoadVehicleCallback implements ServiceCallback {

    final VehLxfsUpdate update;

    LoadVehicleCallback(VehLxfsUpdate update) {
        this.update = update;
    }


    @Override
    public void onStart() {
        update.loadingDialog = new LoadingDialog(update.activity);
        update.loadingDialog.setMessage("正在加载信息,请稍后...");
        update.loadingDialog.setCancelable(false);
        update.loadingDialog.show();
    }

    @Override
    public void onError(ServiceObj obj, Exception ex) {
        update.activity.loadingDialog.dismiss();
    }

    @Override
    public void onTimeout(ServiceObj obj) {
        // A timeout is reported as a network problem only when the device has no connection;
        // otherwise the toast adds the raw resultData.
        boolean networkConnected = NetworkUtils.isNetworkConnected(update.activity);
        update.activity.loadingDialog.dismiss();
        if (!networkConnected) {
            Toast.makeText(update.activity,
                    "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(update.activity, "超时..." + obj.resultData,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResult(ServiceObj obj) {
        Gson gson = new Gson();
        Result result = gson.fromJson(obj.resultData, Result.class);
        // Code "1" marks failure, and the message is cut with AppUtils.extractBetween on "$$$"
        // before it is shown.
        if ("1".equals(result.getCode())) {// 失败
            update.activity.loadingDialog.dismiss();
            String msg = result.getMessage();
            msg = AppUtils.extractBetween(msg, "$$$");
            Toast.makeText(update.activity, msg, Toast.LENGTH_LONG).show();
        } else {
            new VehLxfsUpdateVehicleListTypeToken(this).getType();
            // On success the message field itself holds PageInfo JSON, so it is parsed a second
            // time.
            PageInfo pi = gson.fromJson(result.getMessage(),
                    PageInfo.class);
            update.activity.rows = pi.getRows();
            if (update.rows.size() > 0) {
                NetSysUserDao dao = new NetSysUserDao(update.activity);
                // All stored vehicles for this user are deleted first and every returned row is
                // inserted, so the local table holds the full server list, including rows with
                // JLZT "2".
                dao.deleteVeh(update.activity.currentUser.getYHDH());
                List<Map<String, String>> forDeleteList = new ArrayList<>();
                for (Map<String, String> tmp : update.rows) {
                    // Rows marked "2" are collected here and removed after the loop, because
                    // removing from the list inside a for-each would throw
                    // ConcurrentModificationException.
                    if (tmp.get("JLZT").equals("2")) {
                        forDeleteList.add(tmp);
                    }
                    // Each row map becomes a NetSysUserVeh through a Gson round trip, written to
                    // JSON and read back as the model class.
                    dao.insertVeh(gson.fromJson(gson.toJson(tmp),
                            NetSysUserVeh.class));
                }
                update.rows.removeAll(forDeleteList);
                // stringsValue follows rows order after removal, so index i in both refers to
                // the same vehicle. If every row has JLZT 2, stringValues ends up empty.
                update.activity.stringsValue = new String[update.rows.size()];
                for (int i = 0; i < update.rows.size(); i++) {
                    update.activity.stringsValue[i] = update.rows.get(i).get("HPHM");
                }
                update.activity.loadingDialog.dismiss();
                dao.close();
            } else {// 没有找到车辆
                update.activity.loadingDialog.dismiss();
                new AlertDialog.Builder(update.activity)
                        .setTitle("提示信息")
                        .setMessage("没有查到绑定的机动车，不能办理业务!")
                        .setPositiveButton("确定",
                                new VehLxfsUpdateNoVehicleListener(this)).show();
            }
        }
    }

    @Override
    public void onFinish(ServiceObj obj) {
    }
}
