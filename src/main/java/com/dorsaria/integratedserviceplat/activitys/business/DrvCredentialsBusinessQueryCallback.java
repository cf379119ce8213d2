/*
 * Handles the reply of the bound-license query. onStart shows a non-cancelable loading dialog.
 * Unless the code is "1", onResult reads a PageInfo, replaces the user's stored license rows with
 * the returned ones and takes the issuing code from the row matching the user's ID. An empty reply
 * raises an alert that ends the activity, and a timeout reports either a lost network or the raw
 * result.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserDrv;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DrvCredentialsBusinessQueryCallback implements ServiceCallback {
    final DrvCredentialsBusiness business;

    DrvCredentialsBusinessQueryCallback(DrvCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onStart() {
        business.httpHelper = new LoadingDialog(business.activity);
        business.httpHelper.setMessage("正在加载信息,请稍后...");
        business.httpHelper.setCancelable(false);
        business.httpHelper.show();
    }

    @Override
    public void onResult(ServiceObj obj) {
        business.activity.httpHelper.dismiss();
        Gson gson = new Gson();
        Result result = gson.fromJson(obj.resultData, Result.class);
        // Code "1" is the error path: only the text extracted with "$$$" is shown, and nothing is
        // stored.
        if ("1".equals(result.getCode())) {
            business.activity.httpHelper.dismiss();
            Toast.makeText(business.activity,
                    AppUtils.extractBetween(result.getMessage(), "$$$"),
                    Toast.LENGTH_LONG).show();
        } else {
            PageInfo pageInfo = gson.fromJson(result.getMessage(),
                    PageInfo.class);
            business.activity.dataList = pageInfo.getRows();

            if (business.dataList != null && business.dataList.size() > 0) {
                NetSysUserDao netSysUserDao = new NetSysUserDao(
                        business.activity);

                // Every stored license for this user's YHDH is deleted before the loop reinserts
                // the returned rows.
                netSysUserDao.deleteDrv(business.activity.user.getYHDH());
                List<Map<String, String>> disabledlist = new ArrayList<Map<String, String>>();
                // Rows with JLZT "2" go into disabledlist and skip the ID check; every other row
                // must carry the user's own SFZMHM. Both kinds are then inserted. JLZT must be
                // present in every row, and SFZMHM in every non-"2" row, because equals is called
                // on those values directly.
                for (Map<String, String> map : business.dataList) {
                    if (map.get("JLZT").equals("2")) {
                        disabledlist.add(map);
                    } else {
                        // 检查绑定的驾驶证信息是否异常
                        if (map.get("SFZMHM").equals(
                                business.activity.user.getSFZMHM())) {
                            // The matching row's FZJG becomes activity.typeCode, which the D022
                            // submission later sends as curFzjg.
                            business.activity.typeCode = map.get("FZJG");

                            business.smsAuthView
                                    .setCurFzjg(business.typeCode);
                        } else {
                            Toast.makeText(
                                    business.activity,
                                    "您的绑定驾驶证信息有错，请重新绑定！",
                                    Toast.LENGTH_LONG).show();
                            // A single mismatching row stops the loop: the user's stored licenses
                            // are deleted again, the DAO is closed and the activity finishes.
                            netSysUserDao.deleteDrv(business.activity.user
                                    .getYHDH());
                            netSysUserDao.close();
                            business.activity.finish();
                            return;
                        }
                    }
                    // The map becomes a NetSysUserDrv through a toJson and fromJson round trip, so
                    // its keys must match that class's field names.
                    NetSysUserDrv drv = gson.fromJson(gson.toJson(map),
                            NetSysUserDrv.class);
                    netSysUserDao.insertDrv(drv);
                }
                netSysUserDao.close();
            } else {
                // An empty or missing business.dataList leads here; the alert's button finishes
                // the activity through DrvCredentialsBusinessNotFoundListener.
                business.activity.httpHelper.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        business.activity);

                builder.setTitle("提示信息")
                        .setMessage("没有查到绑定的驾驶人，不能办理业务!")
                        .setPositiveButton("确定",
                                new DrvCredentialsBusinessNotFoundListener(
                                        this));
                builder.create().show();
            }
        }
    }

    @Override
    public void onTimeout(ServiceObj obj) {
        // Connectivity is checked to choose between a lost-network message and a timeout message
        // that appends the raw resultData.
        boolean net = NetworkUtils.isNetworkAvailable(business.activity);
        business.activity.httpHelper.dismiss();
        if (!net) {
            Toast.makeText(business.activity, "网络断开，请检查网络连接是否正常",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(business.activity,
                    "超时..." + obj.resultData, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onError(ServiceObj obj, Exception e) {
        // An error only closes the loading dialog; no message is shown.
        business.activity.httpHelper.dismiss();
    }

    @Override
    public void onFinish(ServiceObj obj) {
    }
}
