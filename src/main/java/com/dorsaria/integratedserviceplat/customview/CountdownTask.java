/*
 * Runs on the Timer's own thread at each tick and only posts message 1 to the view's handler, so
 * all countdown changes to the views happen on the handler's thread.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.os.Message;

import java.util.TimerTask;

//定时器任务处理
class CountdownTask extends TimerTask {
	final SmsCodeCallback callback;

	CountdownTask(SmsCodeCallback smsCodeCallback) {
		this.callback = smsCodeCallback;
	}

	@Override
	public void run() {
		Message msg = callback.owner.handler.obtainMessage();
		msg.what = 1;
		callback.owner.handler.sendMessage(msg);
	}
}
