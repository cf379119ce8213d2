/*
 * Handles the reply to the appointment submission of VehBizAppointmentActivity. onStart always
 * shows a non-cancelable loading dialog in owner.progressHelper, and onResult, onError and
 * onTimeout each dismiss it first. Code "1" shows the message text between "$$$" markers and
 * leaves the screen open. Any other code shows a success toast and finishes the owner.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

/**
 * 类别描述：业务提交返回数据处理回调
 */
class SubmitCallback implements ServiceCallback {
	final VehBizAppointmentActivity owner;

	SubmitCallback(VehBizAppointmentActivity argOwner) {
		owner = argOwner;
	}

	@Override
	public void onStart() {
		// 生成一个输入等待框
		owner.progressHelper = new LoadingDialog(owner.activity);
		owner.progressHelper.setMessage("正在提交业务");
		owner.progressHelper.setCancelable(false);
		owner.progressHelper.show();
	}

	@Override
	public void onResult(ServiceObj reqObj) {
		owner.progressHelper.dismiss();
		Result appResult = owner.gson.fromJson(reqObj.resultData, Result.class);
		String code = appResult.getCode();
		if("1".equals(code)){
			//显示错误信息
			Toast.makeText(owner.activity, AppUtils.extractBetween(appResult.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		}else{
			// 提示提交成功
			Toast.makeText(owner.activity, "提交成功！", Toast.LENGTH_LONG).show();
			owner.finish();
		}
	}

	@Override
	public void onFinish(ServiceObj reqObj) {
	}

	@Override
	public void onError(ServiceObj reqObj, Exception e) {
		owner.progressHelper.dismiss();
		// Errors show the exception's own message text as the toast.
		Toast.makeText(owner.activity, e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTimeout(ServiceObj reqObj) {
		owner.progressHelper.dismiss();
		// Connectivity decides the timeout text: a disconnected device gets the network-down
		// notice, otherwise the timeout notice with resultData appended.
		boolean networkConnected = NetworkUtils
				.isNetworkConnected(owner.activity);
		if (!networkConnected) {
			Toast.makeText(owner.activity,
					"网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(owner.activity, "超时..." + reqObj.resultData,
					Toast.LENGTH_LONG).show();
		}
	}
}
