/*
 * Handles the server reply to UpdateChecker's version request. It either shows a server message,
 * offers an update, or clears outdated databases and continues to login. Every outcome of
 * onResult, onError and onTimeout other than the update dialog and the login screen finishes the
 * activity.
 */
package com.dorsaria.integratedserviceplat.util;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;

import java.util.List;
import java.util.Map;

/**
 * 
 * 取得更新版本信息 回调
 */
class UpdateCheckCallback implements ServiceCallback {

	final UpdateChecker owner;

	UpdateCheckCallback(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		// resultData is JSON for Result. When the code is not "1", its message is itself JSON for
		// PageInfo.
		Result msg = owner.gson.fromJson(serviceObj.resultData, Result.class);
		// 返回码为1时提示消息中的信息并退出
		if ("1".equals(msg.getCode())) {
			// Shows only the text between the first two "$$$" markers. A message with one marker
			// shows an empty toast, and one without markers shows in full.
			Toast.makeText(
					owner.activity,
					AppUtils.extractBetween(msg.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
			owner.activity.finish();
			return;
		}
		PageInfo pageInfo = owner.gson.fromJson(msg.getMessage(),
				PageInfo.class);
		List<Map<String, String>> resultList = pageInfo.getRows();
		// Only the first row is used.
		if (resultList.size() > 0) {
			try {
				Map<String, String> row = resultList.get(0);
				owner.versionInfo = row;
				// A missing VERSIONID makes equals return false, which leads to the update dialog.
				// A NameNotFoundException from getVersionName lands in the catch and finishes the
				// activity.
				String localVersion = owner.getVersionName();
				String downloadVersion = owner.versionInfo.get("VERSIONID");
				if (!localVersion.equals(downloadVersion)) {
					owner.showUpdateDialog(resultList.get(0).get("APPADDRESS"),
							resultList.get(0).get("DESCRIPTION"));
				} else {
					owner.clearOutdatedDatabases();
					owner.exitToLogin();
				}
			} catch (Exception e) {
				owner.activity.finish();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(owner.activity, "未取到版本信息！",
					Toast.LENGTH_SHORT).show();
			owner.activity.finish();
		}
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception e) {
		Toast.makeText(owner.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();
		owner.activity.finish();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		// Connectivity only chooses the message; both branches finish.
		if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
			Toast.makeText(owner.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.activity, "超时..." + serviceObj.resultData,
					Toast.LENGTH_LONG).show();
		}
		owner.activity.finish();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}
}
