/*
 * Handles the reply to a VehBizAppointmentSel query and replaces the owner's items with the
 * returned rows, notifying the adapter so the list redraws. The isRefresh flag chooses between a
 * non-cancelable loading dialog stored in owner.progressHelper and completing the pull-to-refresh
 * list. Code "1" shows the message text between "$$$" markers, and any other code parses the
 * message as a PageInfo. Each ending path (result, error or timeout) closes whichever indicator
 * the mode uses, while onFinish does nothing.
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

import java.util.List;
import java.util.Map;

/**
 * 类别描述：机动车预约信息查询
 */
class AppointmentSelCallback implements ServiceCallback {

    final VehBizAppointmentSel owner;
    private final boolean isRefresh;

    AppointmentSelCallback(VehBizAppointmentSel argOwner, boolean isRefresh) {
        owner = argOwner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        if (!isRefresh) {
            // 初始化提示框
            owner.progressHelper = new LoadingDialog(owner.activity);
            owner.progressHelper.setCancelable(false);
            // 生成一个输入等待框
            owner.progressHelper.setMessage("正在加载信息");
            owner.progressHelper.show();
        }
    }

    @Override
    public void onResult(ServiceObj reqObj) {
        // 记录数据
        Result appResult = owner.gson.fromJson(reqObj.resultData, Result.class);
        String code = appResult.getCode();
        //判断Code
        if ("1".equals(code)) {
            //显示错误信息
            Toast.makeText(owner.activity, AppUtils.extractBetween(appResult.getMessage(), "$$$"),
                    Toast.LENGTH_LONG).show();
        } else {
            // 解析json结果
            PageInfo pageInfo = owner.gson.fromJson(appResult.getMessage(), PageInfo.class);
            List<Map<String, String>> addRows = pageInfo.getRows();
            // Non-empty rows replace the list contents rather than append, so the list shows only
            // the latest reply; for example, 3 old rows and 2 new rows leave 2.
            if (addRows.size() > 0) {
                owner.items.clear();
                owner.items.addAll(addRows);
                owner.adapter.notifyDataSetChanged();
            } else {
                // With zero rows the old entries are cleared and the adapter notified before the
                // no-appointment notice, so results from an earlier query do not remain on screen.
                owner.items.clear();
                owner.adapter.notifyDataSetChanged();
                new MessageDialogHelper(owner.activity).showMessage("没有查到预约信息！");
            }
        }
        if (!isRefresh) {
            //信息查询完毕，将等待框取消
            owner.progressHelper.dismiss();
        } else {
            //列表刷新完毕
            owner.listView.onRefreshComplete();
        }
    }

    @Override
    public void onError(ServiceObj reqObj, Exception e) {
        // An error ends the dialog or the refresh without showing a message.
        if (!isRefresh) {
            owner.progressHelper.dismiss();
        } else {
            owner.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj reqObj) {
    }

    @Override
    public void onTimeout(ServiceObj reqObj) {
        if (!isRefresh) {
            owner.progressHelper.dismiss();
        } else {
            owner.listView.onRefreshComplete();
        }
        // The timeout toast shows fixed text only, with no connectivity check and no resultData.
        Toast.makeText(owner.activity, "超时...", Toast.LENGTH_LONG).show();
    }
}
