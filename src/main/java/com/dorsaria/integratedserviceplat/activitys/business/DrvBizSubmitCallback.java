/*
 * Handles the appointment submission response. A blocking LoadingDialog covers the request. A code
 * of "1" reports the server message, and any other code counts as success: it shows a confirmation
 * toast and finishes the screen. Error and timeout both dismiss the dialog and explain the outcome
 * in a toast.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class DrvBizSubmitCallback implements ServiceCallback {
    final DrvBizAppointmentActivity activity;

    DrvBizSubmitCallback(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.helper = new LoadingDialog(activity.activity);
        activity.helper.setMessage("正在提交业务");
        activity.helper.setCancelable(false);
        activity.helper.show();
    }

    @Override
    public void onResult(ServiceObj result) {
        // The dialog is dismissed before parsing, so it is gone before either branch runs,
        // including the one that finishes the activity.
        activity.helper.dismiss();
        Result rst = activity.gson.fromJson(result.resultData, Result.class);
        // Only the exact string "1" takes the failure branch; a null code reaches the success
        // branch, because "1".equals(null) is false.
        if ("1".equals(rst.getCode())) {
            Toast.makeText(activity.activity, AppUtils.extractBetween(rst.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.activity, "提交成功！", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onError(ServiceObj result, Exception e) {
        activity.helper.dismiss();
        Toast.makeText(activity.activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        activity.helper.dismiss();
        if (!NetworkUtils.isConnected(activity.activity))
            Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
}
