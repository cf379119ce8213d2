/*
 * Timer task that posts msgToggleControls to the player's handler, so the controls change on the
 * handler's thread and not on the timer thread.
 */
package com.selvenex.ipcam.act;

import android.os.Message;

import java.util.TimerTask;

final class HideControlsTask extends TimerTask {
	final PlayerHandler handler;
	
	HideControlsTask(PlayerHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		final Message msg = new Message();
		msg.what = VideoPlayerActivity.msgToggleControls;
		handler.activity.handler.sendMessage(msg);
	}
}
