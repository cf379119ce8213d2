/*
 * Handles the lifecycle of a password-reset service call for ForgetPwdActivity. onStart puts a
 * non-cancelable LoadingDialog into the activity's shared userInfo field. Every terminal path
 * dismisses that dialog before showing a toast. A result code of "1" is treated as failure and its
 * message is shown; any other code counts as success and closes the screen.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class ResetPwdCallback implements ServiceCallback {

	final ForgetPwdActivity activity;

	ResetPwdCallback(final ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog is stored on the activity rather than here, so the other callbacks in this
		// flow share the same userInfo field.
		activity.userInfo = new LoadingDialog(activity.self);
		activity.userInfo.setMessage("正在重置密码");
		activity.userInfo.setCancelable(false);
		activity.userInfo.show();

	}

	@Override
	public void onResult(ServiceObj item) {
		activity.userInfo.dismiss();
		Result rs = activity.gson.fromJson(item.resultData, Result.class);
		// Code "1" marks a failure here; the server message is passed through extractBetween with
		// "$$$" before it is displayed.
		if ("1".equals(rs.getCode())) {
			Toast.makeText(
					activity.self,
					AppUtils.extractBetween(rs.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.self, "密码重置成功！", Toast.LENGTH_SHORT)
					.show();
			// Finishing only on success keeps the user on the form after a failure, so they can
			// correct their input and retry.
			activity.self.finish();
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
		// Connectivity is checked only after a timeout, to tell an offline device apart from a
		// slow server.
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
