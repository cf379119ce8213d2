/*
 * Gates the SMS-code request behind two input checks. An empty account field or a phone number
 * that AppUtils.isValidMobile rejects shows a toast and stops there. Only when both checks pass is
 * requestSmsCode called.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.util.AppUtils;

class ForgetPwdNextListener implements View.OnClickListener {
	final ForgetPwdActivity activity;

	ForgetPwdNextListener(final ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checks run in order, so an empty account is reported even when the phone number is also
		// wrong.
		if (TextUtils.isEmpty(activity.accountInput.getText().toString())) {
			Toast.makeText(activity.self, "请输入用户名！", Toast.LENGTH_SHORT)
					.show();
		} else if (!AppUtils.isValidMobile(activity.phoneInput.getText()
				.toString())) {
			Toast.makeText(activity.self, "请输入正确手机号码！", Toast.LENGTH_SHORT)
					.show();
		} else {
			this.activity.requestSmsCode();
		}
	}
}
