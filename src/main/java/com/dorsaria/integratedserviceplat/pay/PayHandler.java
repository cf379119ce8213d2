/*
 * Main-thread handler for the payment screen's background order result. It first hides any loading
 * dialog that is showing. On what 2 it shows the sent text, or a default failure message when that
 * text is empty. On what 1 it opens the bank web view with the map's Message entry as TOKEN.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

class PayHandler extends Handler{
	final PayActivity activity;

	PayHandler(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			if (TextUtils.isEmpty(msg.obj.toString())) {
				Toast.makeText(activity.self, "下单失败！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.self, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			// Unchecked cast: a sender using what 1 must put a string map in obj.
			Map<String, String> payResult = (Map<String, String>) msg.obj;
			Intent intent= new Intent();
			intent.setClass(activity.self, CCBWebViewAcitivity.class); 
			String token = payResult.get("Message");
			intent.putExtra("TOKEN", token);
			activity.startActivity(intent);
			break;
		case 0:
			break;
		}

	}
}
