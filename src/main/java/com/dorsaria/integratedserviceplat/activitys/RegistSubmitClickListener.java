/*
 * Nothing is sent when validateForm returns false. requestJson must already be built before the
 * tap, because it is sent as is.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;

/**
 * 提交注册：表单校验通过后发起注册请求，
 * 请求头中附带短信验证码和手机号，
 * 结果由UserRegistCallback处理
 */
class RegistSubmitClickListener implements View.OnClickListener {

	final UserRegistActivity registActivity;

	RegistSubmitClickListener(UserRegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void onClick(View v) {
		if (registActivity.validateForm()) {
			ServiceObj serviceObj = new ServiceObj();

			serviceObj.sendData = registActivity.activity.requestJson;  // 已经生成好的请求json
			serviceObj.functionId = "RES_T011";
			// curFzjg carries the selected branch code along with the request.
			serviceObj.curFzjg = registActivity.activity.branchCode;
			
			// 创建新用户服务请求
			ServiceCall serviceCall = new ServiceCall(registActivity.activity,
					serviceObj, 1);
			Header header = new Header();
			// The function id "USER_REG" in the header sits alongside the request's own functionId
			// RES_T011.
			header.setGnid("USER_REG");// 用户注册
			// 设置请求头
			header.setVerificationCode(registActivity.activity.smsAuthCodeView.getTxtDxyzm()
					.getText().toString()); // 请求头中附带验证码
			header.setSjhm(registActivity.activity.phoneEdit.getText().toString()); // 请求头中附带手机号
			serviceCall.setHeader(header);

			// The callback is attached before start, so its onStart creates the loading dialog for
			// this call.
			serviceCall.setCallback(new UserRegistCallback(registActivity));

			serviceCall.start();
		}
	}
}
