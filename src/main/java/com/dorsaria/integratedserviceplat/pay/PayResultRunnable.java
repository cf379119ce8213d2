package com.dorsaria.integratedserviceplat.pay;

import android.os.Message;
import android.util.Log;

import com.dorsaria.integratedserviceplat.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Posts the order info and hands the parsed reply to PayHandler as what 1.
 */
class PayResultRunnable implements Runnable{
	final PayServiceCallback callback;
	private final String json;

	PayResultRunnable(PayServiceCallback callback, String orderInfo) {
		this.callback = callback;
		this.json = orderInfo;
	}

	@Override
	public void run() {
		String strRet = HttpUtil.post(json, "");
		Type type = new ResultMapTypeToken(this).getType();	
		Gson gson = new Gson();
		Map<String, String> payResult = null;
		try {
			payResult = gson.fromJson(strRet, type);
		} catch (JsonSyntaxException e) {
			Log.e("payWeChat", "not a JSON reply: " + strRet, e);
		}
		Log.i("payWeChat", String.valueOf(payResult));
		// The reply goes through the handler because views may only be touched on the main thread.
		// A failed post (null) or an empty or non-JSON reply goes as what 2 with no text, which
		// the handler shows as a failed order.
		Message msg = callback.payActivity.handler.obtainMessage();
		msg.what = payResult == null ? 2 : 1;
		msg.obj = payResult == null ? "" : payResult;
		callback.payActivity.handler.sendMessage(msg);
	}
}
