/*
 * Handles the bound-driver query for the appointment screen. On a successful reply it replaces the
 * user's locally cached drivers with every returned row. It then drops rows whose JLZT is "2" and
 * builds the parallel optionValues and optionNames arrays that the driver pick dialog shows.
 * onStart opens a blocking LoadingDialog, and each result, error and timeout branch dismisses the
 * helper dialog before any toast or follow-up dialog. A reply with no rows at all ends in a dialog
 * whose button closes the screen.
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

class DrvBizQueryCallback implements ServiceCallback {
    final DrvBizAppointmentActivity activity;

    DrvBizQueryCallback(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.helper = new LoadingDialog(activity.activity);
        activity.helper.setMessage("正在加载信息,请稍后...");
        activity.helper.setCancelable(false);
        activity.helper.show();
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onResult(ServiceObj result) {
        Gson gson = new Gson();
        Result rst = gson.fromJson(result.resultData, Result.class);
        // Code "1" shows the server message and leaves dataList and the option arrays untouched;
        // any other code, null included, is parsed as a page of driver rows.
        if ("1".equals(rst.getCode())) {
            activity.activity.helper.dismiss();
            Toast.makeText(activity.activity, AppUtils.extractBetween(rst.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            new DrvBizDriverTypeToken(this).getType();
            PageInfo pageInfo = gson.fromJson(rst.getMessage(), PageInfo.class);
            activity.activity.dataList = pageInfo.getRows();

            // The count is taken before the JLZT filter, so a reply whose rows all have JLZT "2"
            // still takes this branch and leaves empty option arrays, which the pick button
            // reports with its bind-first toast.
            if (activity.dataList.size() > 0) {
                NetSysUserDao _dao = new NetSysUserDao(activity.activity);
                // Deleting this user's cached drivers first makes the loop below replace the local
                // copy rather than add to it.
                _dao.deleteDrv(activity.activity.user.getYHDH());
                List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();

                // every driver is cached locally; those with JLZT "2" are left out of the choice list
                for (Map<String, String> drv : activity.dataList) {
                    if (drv.get("JLZT").equals("2")) {
                        tmp.add(drv);
                    }
                    // Round-tripping the map through JSON lets Gson build a NetSysUserDrv from the
                    // row's keys.
                    NetSysUserDrv drvObj = gson.fromJson(gson.toJson(drv), NetSysUserDrv.class);
                    _dao.insertDrv(drvObj);
                }

                // removeAll compares maps by content; for example, three rows with one marked JLZT
                // "2" leave two, so the arrays below get length 2.
                activity.dataList.removeAll(tmp);

                activity.activity.optionValues = new String[activity.dataList.size()];
                activity.activity.optionNames = new String[activity.dataList.size()];

                // The shared index i keeps optionValues, optionNames and dataList aligned for the
                // pick dialog.
                for (int i = 0; i < activity.dataList.size(); i++) {
                    activity.activity.optionValues[i] = activity.dataList.get(i).get("SFZMHM");
                    activity.activity.optionNames[i] = activity.dataList.get(i).get("XM") + "\n" + activity.dataList.get(i).get("C_SFZMHM");
                }
                activity.activity.helper.dismiss();
                _dao.close();
            } else {
                activity.activity.helper.dismiss();
                new AlertDialog.Builder(activity.activity).setTitle("提示信息").setMessage("没有查到绑定的驾驶人，不能办理业务!").setPositiveButton("确定", new DrvBizNoDriverDialogListener(this)).show();
            }
        }
    }

    @Override
    public void onError(ServiceObj result, Exception e) {
        activity.activity.helper.dismiss();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        boolean isConnect = NetworkUtils.isConnected(activity.activity);
        activity.activity.helper.dismiss();
        if (!isConnect)
            Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
}
