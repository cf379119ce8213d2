/*
 * Handles the reply to the D022 submission. onStart shows a non-cancelable loading dialog, and
 * onResult, onTimeout and onError each dismiss it. Code "1" shows the extracted error text in a
 * message dialog. Any other code shows a success toast, may open PayActivity and finishes the
 * activity. Timeouts and errors show a toast with the raw result.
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

class DrvCredentialsBusinessSubmitCallback implements ServiceCallback {
    final DrvCredentialsBusinessConfirmListener owner;

    DrvCredentialsBusinessSubmitCallback(DrvCredentialsBusinessConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.owner.business.helper = new LoadingDialog(
                owner.owner.business.activity);
        owner.owner.business.helper.setMessage("正在提交业务,请稍后...");
        owner.owner.business.helper.setCancelable(false);
        owner.owner.business.helper.show();

    }

    @Override
    public void onResult(ServiceObj obj) {
        owner.owner.business.helper.dismiss();
        Gson gson = new Gson();
        Result result = gson.fromJson(obj.resultData,
                Result.class);
        if ("1".equals(result.getCode())) {
            String message = AppUtils.extractBetween(result.getMessage(),
                    "$$$");
            new MessageDialogHelper(
                    owner.owner.business.activity)
                    .showMessage(message);

        } else {
            // A success message reads "id,amount". For example, "123,20" opens PayActivity with ID
            // 123 and FLOWJE 20, while "123,0" and "123," only finish. A comma is required, and
            // the amount is numeric or empty.
            String message = result.getMessage();
            // The -1 limit keeps a trailing empty field, so "123," yields ["123", ""] instead of a
            // one-element array where msg[1] would be out of range.
            String[] msg = message.split(",", -1);
            Toast.makeText(
                    owner.owner.business.activity,
                    "提交成功！",
                    Toast.LENGTH_LONG).show();
            // TextUtils.isEmpty short-circuits before Double.valueOf, so an empty amount never
            // reaches the parse.
            if (!TextUtils.isEmpty(msg[1])
                    && Double.valueOf(msg[1]) > 0) {
                Intent intent = new Intent(
                        owner.owner.business.activity,
                        PayActivity.class);
                // The extras give PayActivity the payment type "2", the issuing code, the record
                // ID, the title text as the description and the amount string unchanged.
                intent.putExtra("TYPE", "2");
                intent.putExtra("FZJG", owner.owner.business.typeCode);
                intent.putExtra("ID", msg[0]);
                intent.putExtra("FLOWMS",
                        owner.owner.business.titleView.getText().toString());
                intent.putExtra("FLOWJE", msg[1]);
                owner.owner.business.activity.startActivity(intent);
            }
            // finish runs whether or not payment was started, so the form closes after every reply
            // that is not code "1".
            owner.owner.business.activity.finish();
        }

    }

    @Override
    public void onTimeout(ServiceObj obj) {
        owner.owner.business.helper.dismiss();
        // Unlike the query callback, a timeout here does not check connectivity.
        Toast.makeText(
                owner.owner.business.activity,
                "超时..." + obj.resultData, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onError(ServiceObj obj, Exception e) {
        owner.owner.business.helper.dismiss();
        Toast.makeText(
                owner.owner.business.activity,
                "出错..." + obj.resultData, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onFinish(ServiceObj obj) {

    }
}
