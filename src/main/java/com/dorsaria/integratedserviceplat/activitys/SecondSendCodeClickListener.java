/*
 * The submit button for the new-user step. It checks validateRegisterForm instead of
 * validateActivationForm and reads the code from smsAuthCodeViewNew, but submits with the same
 * SJHM value from userInfo.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * 新版用户-校验注册信息后，使用短信验证码提交激活
 */
class SecondSendCodeClickListener implements View.OnClickListener {
    final IcbcActivationActivity activity;

    SecondSendCodeClickListener(IcbcActivationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.validateRegisterForm()) {
            activity.submitActivation(activity.context.smsAuthCodeViewNew.getTxtDxyzm().getText().toString(),
                    activity.userInfo.get("SJHM"));
        }
    }
}
