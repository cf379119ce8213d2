/*
 * Handles the reply to the real-name submission. A non-cancellable dialog covers the upload; "1"
 * shows the server's message and keeps the screen open, while any other code sets the user's SMBJ
 * to "0" and closes RealNameActivity. On timeout a connectivity check picks between a network-down
 * message and the plain timeout text.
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
 * 实名认证提交回调 (RES_T041): once sent, the check waits for review ("0").
 */
class RealNameUploadCallback implements ServiceCallback {
	final RealNameActivity activity;

	RealNameUploadCallback(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.dialog = new LoadingDialog(activity.self);
		// Not cancellable, so Back cannot dismiss the dialog while the upload runs.
		activity.dialog.setCancelable(false);
		activity.dialog.setMessage("正在提交...");
		activity.dialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		activity.dialog.dismiss();
		Result res = new Gson().fromJson(result.resultData, Result.class);
		if ("1".equals(res.getCode())) {
			Toast.makeText(activity.self, AppUtils.extractBetween(res.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			// Any code other than "1" counts as success, and only the in-memory user is changed.
			activity.user.setSMBJ("0");
			Toast.makeText(activity.self, "提交成功！", Toast.LENGTH_SHORT).show();
			activity.finish();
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
		// A missing network gets its own message rather than the raw timeout text with resultData.
		if (!NetworkUtils.isNetworkAvailable(activity.self)) {
			Toast.makeText(activity.self, "网络断开，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.self, "超时..." + result.resultData, Toast.LENGTH_SHORT).show();
		}
	}
}
