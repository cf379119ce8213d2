/*
 * Handles the response of the SMS-code request chained from ResetPwdCheckCallback. It never
 * creates a dialog: onStart only relabels the userInfo dialog that the earlier callback opened, so
 * that dialog must already exist. On success it switches from validateLayout to infoLayout, the
 * reverse of ForgetPwdSmsVisibilityListener.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class SendSmsCodeCallback implements ServiceCallback {

	final ForgetPwdActivity activity;

	SendSmsCodeCallback(final ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Relies on userInfo having been set by an earlier callback's onStart; this class never
		// assigns it.
		activity.userInfo.setMessage("正在发送验证码");
	}

	@Override
	public void onResult(ServiceObj item) {

		// The dialog is dismissed before parsing, so it closes on both the failure and the success
		// branch.
		activity.userInfo.dismiss();
		Result rs = activity.gson.fromJson(item.resultData, Result.class);
		if ("1".equals(rs.getCode())) {
			Toast.makeText(activity.self,
					AppUtils.extractBetween(rs.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			// On success the message field carries the code itself; it is kept in a local and is
			// not shown to the user.
			String randomcode = rs.getMessage();// 验证码
			// 提示验证码已发送到的手机号
			Toast.makeText(activity.self,
					"短信验证码已发送至" + activity.phoneInput.getText().toString()
							+ "，请注意查收！", Toast.LENGTH_SHORT).show();
			activity.self.validateLayout.setVisibility(View.GONE);
			activity.self.infoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish(ServiceObj item) {
	}

	@Override
	public void onError(ServiceObj item, Exception err) {
		activity.userInfo.dismiss();
		Toast.makeText(activity.self, err.getMessage(), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onTimeout(ServiceObj item) {
		activity.userInfo.dismiss();
		if (!NetworkUtils.isNetworkConnected(activity.self)) {
			Toast.makeText(activity.self, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.self, "超时..." + item.resultData,
					Toast.LENGTH_LONG).show();
		}
	}
}
