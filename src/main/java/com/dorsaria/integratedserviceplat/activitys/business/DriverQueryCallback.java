/*
 * Handles the reply to a driver appointment query for DrvYwyySel. It chooses its feedback by the
 * activity's refreshing flag, read at each callback rather than fixed at construction. When not
 * refreshing, onStart shows a non-cancelable loading dialog that the later callbacks dismiss; when
 * refreshing, the list's refresh indicator is completed instead. Code "1" shows the message
 * between "$$$" markers, and other codes parse a PageInfo and load its rows into the activity's
 * items.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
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
 * 类别描述：驾驶人预约查询回调
 */
class DriverQueryCallback implements ServiceCallback {
    final DrvYwyySel owner;

    DriverQueryCallback(DrvYwyySel argOwner) {
        owner = argOwner;
    }

    @Override
    public void onStart() {
        // The flag must not change while a request is in flight, since onStart and the later
        // callbacks each read it to decide what to show and what to close.
        if (!owner.activity.refreshing) {
            // 生成一个输入等待框
            owner.taskRunner = new LoadingDialog(owner.activity);
            owner.taskRunner.setMessage("正在加载信息,请稍后...");
            owner.taskRunner.setCancelable(false);
            owner.taskRunner.show();
        }
    }

    @Override
    public void onResult(ServiceObj reqObj) {
        // The dialog is dismissed before parsing, so it closes even when the reply carries an
        // error code.
        if (!owner.activity.refreshing) {
            owner.activity.taskRunner.dismiss();
        }
        Gson g = new Gson();
        Result appResult = g.fromJson(reqObj.resultData, Result.class);
        String code = appResult.getCode();
        if ("1".equals(code)) {
            // 显示错误信息
            Toast.makeText(owner.activity, AppUtils.extractBetween(appResult.getMessage(), "$$$"), Toast.LENGTH_LONG)
                    .show();
        } else {
            // 解析数据
            java.lang.reflect.Type type = new RowsTypeToken(this).getType();
            PageInfo pageInfo = g.fromJson(appResult.getMessage(), PageInfo.class);
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            rows = pageInfo.getRows();
            if (rows.size() > 0) {
                // Without an adapter the rows are only appended to items; with one, items are
                // replaced and the adapter notified, so 4 old rows and 2 new rows give 2 rather
                // than 6.
                if (owner.activity.resultAdapter == null) {
                    owner.activity.items.addAll(rows);
                } else {
                    owner.activity.items.clear();
                    owner.activity.items.addAll(rows);
                    // 刷新列表
                    owner.activity.resultAdapter.notifyDataSetChanged();
                }
            } else {
                // With zero rows the existing items stay as they were and only the notice is
                // shown.
                new MessageDialogHelper(owner.activity).showMessage("没有查到预约信息！");
            }
        }
        if (owner.activity.refreshing) {
            owner.activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj reqObj) {
    }

    @Override
    public void onError(ServiceObj reqObj, Exception e) {
        if (!owner.activity.refreshing) {
            owner.activity.taskRunner.dismiss();
        } else {
            owner.activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeout(ServiceObj reqObj) {
        // On a timeout, a disconnected device gets the network-down toast, otherwise the timeout
        // toast with resultData appended.
        boolean networkConnected = NetworkUtils.isNetworkConnected(owner.activity);
        if (!owner.activity.refreshing) {
            owner.activity.taskRunner.dismiss();
        } else {
            owner.activity.listView.onRefreshComplete();
        }
        if (!networkConnected) {
            Toast.makeText(owner.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, "超时..." + reqObj.resultData, Toast.LENGTH_LONG).show();
        }
    }
}
