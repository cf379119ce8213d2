/*
 * Main-thread handler for the test payment screen. It dismisses a loading dialog that is showing.
 * On what 2 it shows the sent text, or a default failure message when empty. On what 1 it forwards
 * the map's TOKEN entry to the plain web view.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

class TestPayHandler extends Handler{
	final TestPayActivity activity;

	TestPayHandler(TestPayActivity activity) {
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
			// For what 1, obj must be a string map; this cast is unchecked.
			Map<String, String> payResult = (Map<String, String>) msg.obj;
			Intent intent= new Intent();
			intent.setClass(activity.self, WebViewAcitivity.class); 
			String token = payResult.get("TOKEN");
			intent.putExtra("TOKEN", token);
			activity.startActivity(intent);
			break;
		case 0:
			break;
		}

	}
}
