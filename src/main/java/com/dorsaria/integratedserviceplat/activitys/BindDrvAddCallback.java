/*
 * Handles the reply to the driving-licence bind request that BindDrvVerifyCallback sends once the
 * archive number matches. It reuses the loading dialog stored on the BindDrvAdd screen and
 * dismisses it on every reply path. On success it sets RESULT_OK and finishes the screen; on
 * failure the screen stays open so the user can retry.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

/**
 * 驾驶证绑定请求的回调
 */
class BindDrvAddCallback implements ServiceCallback {

	final BindDrvAdd bindDrvActivity;

	BindDrvAddCallback(BindDrvAdd bindDrvActivity) {
		this.bindDrvActivity = bindDrvActivity;
	}

	@Override
	public void onStart() {
		// No new dialog is made: the existing one, which the verify reply dismissed, shows again
		// with the new text.
		bindDrvActivity.loadingDialog.setMessage("正在提交信息");
		bindDrvActivity.loadingDialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {

		// Dismissed before parsing, so the dialog is already gone whichever branch runs below.
		bindDrvActivity.loadingDialog.dismiss();

		Gson gson = new Gson();
		Result rst = gson.fromJson(result.resultData, Result.class);

		// Only the code "1" marks a business error; any other code, including a null one, counts
		// as success.
		if ("1".equals(rst.getCode())) {
			// 处理业务错误信息
			String msg = AppUtils.extractBetween(rst.getMessage(), "$$$");
			Toast.makeText(bindDrvActivity.activity, msg, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(bindDrvActivity.activity, "绑定成功！", Toast.LENGTH_LONG)
					.show();
			// setResult has to come before finish, or the calling screen would not receive
			// RESULT_OK.
			bindDrvActivity.activity.setResult(Activity.RESULT_OK);
			bindDrvActivity.activity.finish(); // 绑定成功后，关闭本页面
		}
	}

	@Override
	public void onFinish(ServiceObj result) {

	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		bindDrvActivity.loadingDialog.dismiss();
		Toast.makeText(bindDrvActivity.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		bindDrvActivity.loadingDialog.dismiss();
		// A timeout is reported as a lost connection when the device has no network, otherwise as
		// a timeout with the reply data appended.
		if (!NetworkUtils.isNetworkAvailable(bindDrvActivity.activity)) {
			Toast.makeText(bindDrvActivity.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(bindDrvActivity.activity, "超时..." + result.resultData,
					Toast.LENGTH_LONG).show();
		}

	}

}
