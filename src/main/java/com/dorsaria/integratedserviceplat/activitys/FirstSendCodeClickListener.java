/*
 * Submits activation with the SMS code typed into smsAuthCodeView and the SJHM value of the chosen
 * card. It runs only when validateActivationForm passes; a failed check sends nothing.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * 校验激活信息后，使用短信验证码提交激活
 */
class FirstSendCodeClickListener implements View.OnClickListener {
    final IcbcActivationActivity activity;

    FirstSendCodeClickListener(IcbcActivationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.validateActivationForm()) {
            activity.submitActivation(activity.context.smsAuthCodeView.getTxtDxyzm().getText().toString(), activity.userInfo.get("SJHM"));
        }
    }
}
