/*
 * Handles the reply to the profile save that ModifyFieldCallback sends. A non-cancellable saving
 * dialog covers the call; "1" shows the server's message, and any other code confirms and redraws
 * the profile. On timeout a connectivity check picks between a network-down message and the plain
 * timeout text.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

/**
 * 个人信息修改回调 (RES_T012): on success the profile shows the user as sent.
 */
class UpdateInfoCallback implements ServiceCallback {
	final PersonalInfoActivity activity;

	UpdateInfoCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.dialog = new LoadingDialog(activity.self);
		activity.dialog.setCancelable(false);
		// setCancelable(false) keeps Back from closing the dialog while the save runs.
		activity.dialog.setMessage("正在保存...");
		activity.dialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		activity.dialog.dismiss();
		Result res = new Gson().fromJson(result.resultData, Result.class);
		// On "1" the screen is not redrawn, although ModifyFieldCallback has already set the new
		// value on the in-memory user.
		if ("1".equals(res.getCode())) {
			Toast.makeText(activity.self, AppUtils.extractBetween(res.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.self, "修改成功！", Toast.LENGTH_SHORT).show();
			// The profile is redrawn only on success; nothing from the reply is read into the
			// user.
			activity.showUserInfo();
		}
	}

	@Override
	public void onFinish(ServiceObj result) {
	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		activity.dialog.dismiss();
		Toast.makeText(activity.self, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		activity.dialog.dismiss();
		// The connectivity check picks the message; a timeout with the network up shows resultData
		// after the prefix.
		if (!NetworkUtils.isNetworkAvailable(activity.self)) {
			Toast.makeText(activity.self, "网络断开，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.self, "超时..." + result.resultData, Toast.LENGTH_SHORT).show();
		}
	}
}
