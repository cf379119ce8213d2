/*
 * Handles the account-lookup call that precedes a password reset, then chains the SMS-code
 * request. On a result other than "1", the message is itself JSON for a PageInfo. The first row of
 * that PageInfo is stored in activity.fields, and its SJHM must match the typed phone. When it
 * matches, a USER_RESETPWD request goes out with SendSmsCodeCallback. The loading dialog is then
 * left open so that callback can relabel and dismiss it.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

class ResetPwdCheckCallback implements ServiceCallback {

	final ForgetPwdActivity activity;

	ResetPwdCheckCallback(final ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.userInfo = new LoadingDialog(activity.self);
		activity.userInfo.setMessage("正在核对信息");
		activity.userInfo.setCancelable(false);
		activity.userInfo.show();
	}

	@Override
	public void onResult(ServiceObj item) {
		Result rs = activity.gson.fromJson(item.resultData, Result.class);
		// On failure the dialog is dismissed here, unlike the success path, which may keep it open
		// for the chained call.
		if ("1".equals(rs.getCode())) {
			activity.userInfo.dismiss();
			Toast.makeText(
					activity.self,
					AppUtils.extractBetween(rs.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			// A code other than "1" means the message holds a JSON PageInfo rather than display
			// text.
			PageInfo page = activity.gson.fromJson(rs.getMessage(),
					PageInfo.class);
			// Only the first row is used; an empty row list ends the flow with a not-found toast.
			if (page.getRows().size() > 0) {
				activity.fields = page.getRows().get(0);
				String phoneNumber = activity.fields.get("SJHM");
				// This is an exact string comparison, so any difference in spacing or format from
				// the stored SJHM value rejects the reset.
				if (!activity.phoneInput.getText().toString()
						.equals(phoneNumber)) {
					activity.userInfo.dismiss();
					Toast.makeText(activity.self,
							"非注册使用手机号无法重置密码！", Toast.LENGTH_SHORT)
							.show();
				} else {
					ServiceObj req = new ServiceObj();
					Header header = new Header();
					header.setGnid("USER_RESETPWD");
					Map<String, String> reqData = new HashMap<String, String>();

					reqData.put("SJHM",
							activity.phoneInput.getText().toString());
					String json = activity.gson.toJson(reqData);
					req.functionId = "S001";
					// The FZJG branch code from the looked-up row goes with the request, so
					// activity.fields must be set before this line.
					req.curFzjg= activity.fields.get("FZJG");
					req.sendData = json;
					ServiceCall emsCall = new ServiceCall(activity.self, req, 1);
					emsCall.setCallback(new SendSmsCodeCallback(activity));
					emsCall.setHeader(header);

					// Because this call starts from inside this callback, the new call's onStart
					// relabels the userInfo dialog that is still open instead of creating one.
					emsCall.start();
				}
			} else {
				activity.userInfo.dismiss();
				Toast.makeText(activity.self, "未查询到用户信息！",
						Toast.LENGTH_SHORT).show();
			}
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
