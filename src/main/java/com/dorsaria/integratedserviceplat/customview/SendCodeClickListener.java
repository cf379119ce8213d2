/*
 * Handles taps on the send-code button: it runs the optional pre-check, then builds a service
 * request carrying the phone number and starts it with an SmsCodeCallback, which drives the rest
 * of the send and countdown flow.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.text.TextUtils;
import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码功能
 * 
 */
class SendCodeClickListener implements View.OnClickListener {

	final SmsAuthCodeView owner;

	/**
	 * 构造函数
	 */
	SendCodeClickListener(SmsAuthCodeView smsAuthCodeView) {
		this.owner = smsAuthCodeView;
	}

	@Override
	public void onClick(View v) {
		// 进行回调处理（发送前扩展校验）
		if (owner.customListener == null || owner.customListener.validate()) {
			if (TextUtils.isEmpty(owner.mobileNum)) {
				owner.messageView.setText("未取到手机号码！");
				owner.messageView.setVisibility(View.VISIBLE);
			} else {
				Gson gson = new Gson();
				ServiceObj service = new ServiceObj();
				Map<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("SJHM", owner.mobileNum);
				// The payload is a JSON object with the single key SJHM holding the mobile number.
				String mapJsonStr = gson.toJson(dataMap);
				service.functionId = "S001";
				// The branch code is copied only when it is non-empty, so null or "" leaves
				// service.curFzjg at its default.
				if (!TextUtils.isEmpty(owner.branchCode))
					service.curFzjg = owner.branchCode;
				service.sendData = mapJsonStr;
				ServiceCall call = new ServiceCall(owner.context, service, 1);
				call.setCallback(new SmsCodeCallback(owner));
				call.setHeader(owner.header);
				call.start();
			}
		}
	}
}
