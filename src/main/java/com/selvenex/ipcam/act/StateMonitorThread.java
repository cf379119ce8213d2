/*
 * Watches the native player for end of stream and reports it only after both render threads have
 * drained. Once the native call reports a stop, it sets stopRequested and checks every 500 ms
 * until audioStopped and videoStopped are both set. It then sets stopped and posts msgPlaybackEnd
 * once.
 */
package com.selvenex.ipcam.act;

import android.os.Message;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

final class StateMonitorThread extends Thread {
	final VideoPlayerActivity activity;
	private boolean running = true;

	StateMonitorThread(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	public final void requestStop() {
		running = false;
	}

	@Override
	public final void run() {
		while (running) {
			int isStop = JNIMediaPlayer.playerIsStop();
			if (isStop != 0) {
				activity.stopRequested = true;
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (activity.audioStopped && activity.videoStopped) {
					activity.stopped = true;
					
					final Message msg = new Message();
					msg.what = VideoPlayerActivity.msgPlaybackEnd;
					activity.handler.sendMessage(msg);
					break;
				}
			}
			else if (activity.stopped) {
				break;
			}
			else {
				try {
					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
