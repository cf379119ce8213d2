/*
 * Applies countdown ticks on this handler's thread: each message 1 shows remainingSeconds and then
 * decrements it, and at zero it restores the count, cancels the timer, hides the message and
 * enables the send button again.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SmsAuthCodeHandler extends Handler {
	final SmsAuthCodeView owner;

	SmsAuthCodeHandler(SmsAuthCodeView smsAuthCodeView) {
		this.owner = smsAuthCodeView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.remainingSeconds > 0) {
				// Post-decrement shows the value before lowering it: with maxCount 3 the ticks at
				// 0, 1 and 2 s show 3, 2 and 1, and the tick at 3 s resets the state and enables
				// the button.
				owner.messageView.setText((owner.remainingSeconds--) + "秒后可重新获取");
			} else {
				owner.remainingSeconds = owner.maxCount;
				owner.timer.cancel();
				owner.messageView.setText("");
				owner.messageView.setVisibility(View.GONE);
				owner.sendButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
