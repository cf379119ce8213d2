/*
 * Polls JNIMediaPlayer's position into activity.position and sends msgProgress to the activity's
 * handler every 500 ms, until requestStop is called or the activity sets stopped.
 */
package com.selvenex.ipcam.act;

import android.os.Message;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

/** Shows the playing position every half second. */
final class ProgressThread extends Thread {
	final VideoPlayerActivity activity;
	private boolean running = true;

	ProgressThread(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	public final void requestStop() {
		running = false;
	}

	@Override
	public final void run() {
		// Both flags are checked once per pass, so stopping can take up to half a second.
		while (running && !activity.stopped) {
			activity.position = JNIMediaPlayer.getCurrentPosition();
			final Message msg = new Message();
			msg.what = VideoPlayerActivity.msgProgress;
			activity.handler.sendMessage(msg);
			try {
				sleep(500);
			} catch (InterruptedException e) {
				// An interrupt does not end the loop; only the flags do.
				e.printStackTrace();
			}
		}
	}
}
