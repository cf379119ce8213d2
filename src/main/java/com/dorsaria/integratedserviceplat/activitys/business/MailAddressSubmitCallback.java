/*
 * Handles the reply to the V022 submit. A non-cancelable progress dialog is created on start and
 * dismissed on error, timeout and result. A failure code shows the extracted message in a dialog.
 * Success shows a toast, may open PayActivity with the order id and amount, and then finishes the
 * business activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.pay.PayActivity;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

class MailAddressSubmitCallback implements
        ServiceCallback {
    final MailAddressConfirmListener parent;

    MailAddressSubmitCallback(MailAddressConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        parent.parent.business.progressHelper = new LoadingDialog(
                parent.parent.business.activity);
        parent.parent.business.progressHelper.setMessage("正在提交业务,请稍后...");
        parent.parent.business.progressHelper.setCancelable(false);
        parent.parent.business.progressHelper.show();
    }

    @Override
    public void onError(ServiceObj obj, Exception ex) {
        parent.parent.business.progressHelper.dismiss();
        // Errors and timeouts both add the raw resultData to the toast.
        Toast.makeText(parent.parent.business.activity, "出错..." + obj.resultData,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj obj) {
        parent.parent.business.progressHelper.dismiss();
        Toast.makeText(parent.parent.business.activity, "超时..." + obj.resultData,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(ServiceObj obj) {
        parent.parent.business.progressHelper.dismiss();
        Gson gson = new Gson();
        Result result = gson.fromJson(obj.resultData, Result.class);
        // Only this branch leaves the activity running; the message is cut with extractBetween on
        // "$$$" and shown through MessageDialogHelper.
        if ("1".equals(result.getCode())) {// 失败
            String msg = result.getMessage();
            msg = AppUtils.extractBetween(msg, "$$$");
            MessageDialogHelper helper = new MessageDialogHelper(
                    parent.parent.business.activity);
            helper.showMessage(msg);
        } else {
            // On success the message is "id,amount", e.g. "123,20.00": tmp[0] becomes ID and
            // tmp[1] becomes FLOWJE. Payment opens only for an amount above 0; an empty amount
            // ("123,") is kept as an empty part.
            String[] tmp = result.getMessage().split(",", -1);
            Toast.makeText(parent.parent.business.activity, "提交成功！",
                    Toast.LENGTH_LONG).show();
            // TextUtils.isEmpty guards Double.valueOf, which would throw on an empty part. For
            // example, "123,0" and "123," skip payment, while "123,20.00" opens it.
            if (!TextUtils.isEmpty(tmp[1]) && Double.valueOf(tmp[1]) > 0d) {
                Intent toPay = new Intent(parent.parent.business.activity,
                        PayActivity.class);
                toPay.putExtra("TYPE", "1");
                toPay.putExtra("FZJG", parent.parent.business.orgCode);
                toPay.putExtra("ID", tmp[0]);
                // FLOWMS reuses the TITLE extra that started the business activity, and FZJG comes
                // from business.orgCode.
                toPay.putExtra("FLOWMS", parent.parent.business.getIntent()
                        .getStringExtra("TITLE"));
                toPay.putExtra("FLOWJE", tmp[1]);
                parent.parent.business.activity.startActivity(toPay);
            }
            // finish() runs after startActivity, so leaving the payment screen does not return to
            // this form.
            parent.parent.business.activity.finish();
        }
    }

    @Override
    public void onFinish(ServiceObj obj) {

    }
}
