/*
 * Service callback for the contact update. It shows a non-cancelable busy dialog on start and
 * dismisses it on error, timeout and result. A failure code toasts the extracted message; success
 * toasts and finishes the activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

class UpdateVehicleCallback implements ServiceCallback {

    final VehLxfsUpdate update;

    UpdateVehicleCallback(VehLxfsUpdate update) {
        this.update = update;
    }

    @Override
    public void onStart() {
        update.busyDialog = new LoadingDialog(update.activity);
        update.busyDialog.setCancelable(false);
        update.busyDialog.setMessage("正在变更机动车信息...");
        update.busyDialog.show();
    }

    @Override
    public void onError(ServiceObj obj, Exception ex) {
        update.busyDialog.dismiss();
        // Errors show the exception's own message rather than resultData.
        Toast.makeText(update.activity, ex.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj obj) {
        // A timeout toasts a network warning when no connection is found, and otherwise the raw
        // resultData.
        boolean networkConnected = NetworkUtils.isNetworkConnected(update.activity);
        update.activity.busyDialog.dismiss();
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
        update.activity.busyDialog.dismiss();
        Gson gson = new Gson();
        Result result = gson.fromJson(obj.resultData, Result.class);
        // On failure the activity stays open and the toast shows the message cut by extractBetween
        // on "$$$".
        if ("1".equals(result.getCode())) {// 失败
            String msg = result.getMessage();
            msg = AppUtils.extractBetween(msg, "$$$");
            Toast.makeText(update.activity, msg, Toast.LENGTH_LONG).show();
        } else {
            // Any code other than "1", a missing code included, counts as success here.
            Toast.makeText(update.activity, "变更成功！", Toast.LENGTH_LONG).show();
            // 请求成功
            update.activity.finish();
        }
    }

    @Override
    public void onFinish(ServiceObj obj) {
    }
}
