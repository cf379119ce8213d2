/*
 * Handles the reply to an appointment submission. onStart shows a non-cancelable loading dialog
 * held in taskRunner, and onResult, onError and onTimeout each dismiss it first. Code "1" toasts
 * the text extracted with "$$$" and keeps the screen open. Any other code toasts success and
 * finishes the activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class DrvKsyyActivitySubmitCallback implements ServiceCallback {
    final DrvKsyyActivity activity;

    DrvKsyyActivitySubmitCallback(DrvKsyyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.taskRunner = new LoadingDialog(activity.activity);
        activity.taskRunner.setMessage("正在提交信息");
        activity.taskRunner.setCancelable(false);
        activity.taskRunner.show();

    }

    @Override
    public void onResult(ServiceObj obj) {
        activity.taskRunner.dismiss();
        // Parsing uses the shared gson from DrvKsyyActivity instead of a new instance.
        Result result = activity.gson.fromJson(obj.resultData,
                Result.class);
        if ("1".equals(result.getCode())) {
            String message = AppUtils.extractBetween(result.getMessage(),
                    "$$$");
            Toast.makeText(activity.activity, message, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(activity.activity, "预约成功！", Toast.LENGTH_LONG)
                    .show();
            activity.activity.finish();
        }
    }

    /**
     * onFinish does nothing; the dialog is closed in the other outcome methods.
     */
    @Override
    public void onFinish(ServiceObj obj) {
    }

    @Override
    public void onError(ServiceObj obj, Exception e) {
        activity.taskRunner.dismiss();
        // Errors show the exception's own message with LENGTH_SHORT, unlike timeouts, which use
        // LENGTH_LONG.
        Toast.makeText(activity.activity, e.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeout(ServiceObj obj) {
        activity.taskRunner.dismiss();
        // Connectivity decides which timeout text is shown: a lost-network notice, or a timeout
        // notice with resultData appended.
        boolean net = NetworkUtils.isNetworkAvailable(activity.activity);
        if (!net) {
            Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.activity,
                    "超时..." + obj.resultData, Toast.LENGTH_LONG)
                    .show();
        }

    }
}
