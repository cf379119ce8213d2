/*
 * Handles the response to the bound-license query for DrvYwyySel. A loading dialog shows while the
 * call runs, and an error code or an empty result is reported. Otherwise the returned rows, minus
 * those with JLZT "2", fill three parallel arrays on the activity. When nothing is bound, the
 * alert's button finishes the activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadResponseHandler implements ServiceCallback {

    final DrvYwyySel owner;

    LoadResponseHandler(final DrvYwyySel owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.taskRunner = new LoadingDialog(owner.activity);
        owner.taskRunner.setMessage("正在加载信息,请稍后...");
        owner.taskRunner.setCancelable(false);
        owner.taskRunner.show();
    }

    @Override
    public void onResult(ServiceObj result) {
        Gson gson = new Gson();
        Result jsonResult = gson.fromJson(result.resultData, Result.class);
        // Code "1" means failure; the toast shows what AppUtils.extractBetween returns for the
        // message and "$$$".
        if ("1".equals(jsonResult.getCode())) {
            owner.activity.taskRunner.dismiss();
            Toast.makeText(owner.activity, AppUtils.extractBetween(jsonResult.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
            return;
        }
        new DrvYwyySelRowsTypeToken(this).getType();
        // On success the message field itself holds JSON, which is parsed a second time into
        // PageInfo.
        PageInfo vehicleInfo = gson.fromJson(jsonResult.getMessage(), PageInfo.class);
        List<Map<String, String>> rows = vehicleInfo.getRows();
        if (rows != null && rows.size() > 0) {
            // 去掉 JLZT 为 "2" 的记录
            List<Map<String, String>> rmList = new ArrayList<Map<String, String>>();
            // Matches are collected first and removed after the loop, because removing from the
            // list inside the for-each would throw ConcurrentModificationException. Every row
            // needs a JLZT value, since equals is called on it.
            for (Map<String, String> val : rows) {
                if(val.get("JLZT").equals("2"))
                    rmList.add(val);
            }
            rows.removeAll(rmList);
            // The arrays are sized after filtering, so index i lines up across branchNames
            // (SFZMHM), fieldLabels (FZJG) and titles (XM); for example, three rows with one JLZT
            // "2" give arrays of length 2. The emptiness check ran before filtering, so if every
            // row is removed the arrays are empty and no alert appears.
            owner.activity.branchNames = new String[rows.size()];
            owner.activity.fieldLabels = new String[rows.size()];
            owner.activity.titles= new String[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                owner.activity.branchNames[i] = rows.get(i).get("SFZMHM");
                owner.activity.fieldLabels[i] = rows.get(i).get("FZJG");
                owner.activity.titles[i] = rows.get(i).get("XM");
            }
            owner.activity.taskRunner.dismiss();
        } else {
            owner.activity.taskRunner.dismiss();
            new AlertDialog.Builder(owner.activity).setTitle("提示信息").setMessage("没有查到绑定的驾驶证，不能办理业务!")
                    .setPositiveButton("确定", new ConfirmClickListener(this)).show();
        }
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onError(ServiceObj requestInfo, Exception error) {
        // An error only closes the loading dialog; no message is shown.
        owner.activity.taskRunner.dismiss();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        // The network state is read first to choose between a disconnection message and a timeout
        // message that includes the result data.
        boolean isNetConnect = NetworkUtils.isNetworkAvailable(owner.activity);
        owner.activity.taskRunner.dismiss();
        if (!isNetConnect) {
            Toast.makeText(owner.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
        }
    }
}
