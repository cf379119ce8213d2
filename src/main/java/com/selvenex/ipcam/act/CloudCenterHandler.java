/*
 * Main-thread handler for CloudCenterActivity: message code 1 opens the update dialog and every
 * other code is ignored, so background threads can ask for this UI step by posting a message.
 */
package com.selvenex.ipcam.act;

import android.os.Handler;
import android.os.Message;

final class CloudCenterHandler extends Handler {

	final CloudCenterActivity activity;
	
	CloudCenterHandler(CloudCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CloudCenterActivity.showUpdateDialog(activity);
			break;
		default:
			break;
		}
	}

}
