/*
 * Reacts to the SMS request's lifecycle by updating the SmsAuthCodeView. onStart disables the
 * button and shows a spinning icon, and onError and onTimeout enable the button again with a retry
 * message. onResult reads the result, stops the spinner and starts the one-second countdown that
 * keeps the button disabled.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.Timer;

/**
 * 发送短信验证码回调
 */
class SmsCodeCallback implements ServiceCallback {
	final SmsAuthCodeView owner;

	SmsCodeCallback(SmsAuthCodeView smsAuthCodeView) {
		this.owner = smsAuthCodeView;
	}

	@Override
	public void onStart() {
		owner.sendButton.setEnabled(false);
		owner.messageView.setText("获取中");
		owner.messageView.setVisibility(View.VISIBLE);
		owner.refreshImage.setVisibility(View.VISIBLE);
		owner.refreshImage.startAnimation(owner.rotateAnimation);
	}

	@Override
	public void onFinish(ServiceObj obj) {
		// do nothing
	}

	@Override
	public void onError(ServiceObj obj, Exception e) {
		owner.sendButton.setEnabled(true);
		owner.messageView.setText("获取失败，请重新获取");
		owner.messageView.setVisibility(View.VISIBLE);
		owner.refreshImage.clearAnimation();
		owner.refreshImage.setVisibility(View.GONE);
	}

	@Override
	public void onTimeout(ServiceObj obj) {
		owner.sendButton.setEnabled(true);
		owner.messageView.setText("获取超时，请重新获取");
		owner.messageView.setVisibility(View.VISIBLE);
		owner.refreshImage.clearAnimation();
		owner.refreshImage.setVisibility(View.GONE);
	}

	@Override
	public void onResult(ServiceObj obj) {
		// 判断获得错误代码
		Result result = new Gson().fromJson(obj.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			// 提示错误信息
			Toast.makeText(owner.context, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		} else {
			// 设置流水号
			owner.smsSerial = result.getMessage();
		}
		owner.refreshImage.clearAnimation();
		owner.refreshImage.setVisibility(View.GONE);
		owner.codeInput.setEnabled(true);
		// 启动定时器
		CountdownTask countdownTask = new CountdownTask(this);
		owner.timer = new Timer(true);
		owner.timer.schedule(countdownTask, 0, 1000);
	}
}
