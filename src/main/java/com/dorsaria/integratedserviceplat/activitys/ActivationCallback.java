/*
 * Runs the callbacks of the activation request sent from IcbcActivationActivity. onStart puts a
 * loading dialog into the activity's cache field, and onResult, onError and onTimeout each dismiss
 * the cache dialog reached through activity.context before reporting. A result with code "1" has
 * its message passed through AppUtils.extractBetween with the "$$$" marker and shown in a message
 * dialog. Any other code counts as success: the account name, password and issuer fields go into
 * an intent for LoginActivity, which is returned with RESULT_OK. onFinish does nothing.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class ActivationCallback implements ServiceCallback {
        final IcbcActivationActivity activity;

        ActivationCallback(IcbcActivationActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onStart() {
            activity.cache = new LoadingDialog(activity.context);
            // The dialog cannot be cancelled, so the user cannot back out of it while the request
            // is running; the result, error and timeout callbacks close it.
            activity.cache.setCancelable(false);
            activity.cache.setMessage("正在激活....");
            activity.cache.show();
        }
        @Override
        public void onResult(ServiceObj resultObj) {
            activity.context.cache.dismiss();
            Result result = activity.gson.fromJson(resultObj.resultData, Result.class);
            // Code "1" is the failure path here. Every other code, including a null code, falls to
            // the success branch.
            if ("1".equals(result.getCode())) {
                // 截取提示信息
                String message = AppUtils.extractBetween(result.getMessage(), "$$$");
                new MessageDialogHelper(activity.context).showMessage(message);
            } else {
                // 激活成功，将账号信息返回登录页
                Toast.makeText(activity.context, "激活成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.context, LoginActivity.class);
                // An existing account logs in with its own name and the password typed for it.
                boolean existingUser = activity.findViewById(R.id.llStepUserMM).getVisibility() == View.VISIBLE;
                // When the existing-user step is hidden, the name is whatever was typed into
                // userNameEdit.
                intent.putExtra("u_name", existingUser ? activity.userInfo.get("YZCYH")
                        : activity.context.userNameEdit.getText().toString());
                // The same visibility test picks the password field, txtMM or userPsw, so the name
                // and the password always come from the same step.
                intent.putExtra("u_psw", ((EditText) activity.findViewById(existingUser ? R.id.txtMM : R.id.userPsw))
                        .getText().toString());
                intent.putExtra("u_fzjg", activity.context.cityCode);
                intent.putExtra("u_chengshi", activity.context.fzjgView.getText().toString());
                // The result is set before finishing, so the screen that started this one for a
                // result receives RESULT_OK together with these extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.context.finish();
            }
        }

        @Override
        public void onError(ServiceObj resultObj, Exception e) {
            activity.context.cache.dismiss();
            // The exception's message is shown as it is, and no retry is attempted.
            Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinish(ServiceObj resultObj) {
        }

        @Override
        public void onTimeout(ServiceObj resultObj) {
            activity.context.cache.dismiss();
            // A timeout counts as a lost connection when NetworkUtils finds no network. Otherwise
            // it is reported as a timeout, with the raw resultData appended.
            if (!NetworkUtils.isNetworkAvailable(activity.context)) {
                Toast.makeText(activity.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.context, "超时..." + resultObj.resultData, Toast.LENGTH_LONG).show();
            }
        }
    }
