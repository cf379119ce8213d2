/*
 * Main-thread handler that applies player events to VideoPlayerActivity's views. End of playback
 * resets the time labels and seek bar and closes the activity, progress messages refresh the
 * position, and toggle messages show or hide the control bar. Showing the bar schedules a
 * HideControlsTask after hideDelayMs, which posts the next toggle to hide it again.
 */
package com.selvenex.ipcam.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.mediaplayer.MediaUtils;

import java.util.Timer;
import java.util.TimerTask;

final class PlayerHandler extends Handler {
	final VideoPlayerActivity activity;
	
	PlayerHandler(VideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case VideoPlayerActivity.msgPlaybackEnd:
			activity.playing = false;
			activity.btnPlayPause.setBackgroundResource(R.drawable.drv_wfjk);
			activity.position = 0;
			activity.positionText.setText(MediaUtils.formatTime(activity.position));
			activity.seekBar.setProgress(activity.position);
			activity.duration = 0;
			activity.durationText.setText(MediaUtils.formatTime(activity.duration));
			
			activity.finish();
			break;
		case VideoPlayerActivity.msgProgress:
			// Negative positions are clamped to zero before they reach the label and seek bar.
			if (activity.position < 0) {
				activity.position = 0;
			}
			activity.positionText.setText(MediaUtils.formatTime(activity.position));
			activity.seekBar.setProgress(activity.position);
			break;
		case VideoPlayerActivity.msgToggleControls:
			if (activity.controlsLayout == null) {
				break;
			}

			if (activity.controlsVisible) {
				// 当前可见，即将隐藏控件组
				activity.controlsLayout.setVisibility(View.INVISIBLE);
				activity.controlsVisible = false;
				
				// A cancelled Timer cannot schedule again, so a fresh one replaces it; cancelling
				// also drops any pending hide task.
				activity.hideTimer.cancel();
				activity.hideTimer = null;
				activity.hideTimer = new Timer();
			}
			else {
				// 当前不可见，即将显示控件组
				activity.controlsLayout.setVisibility(View.VISIBLE);
				activity.controlsVisible = true;

				final TimerTask hideTask = new HideControlsTask(this);
				// After hideDelayMs (10000 ms) the task posts another toggle, which hides the bar;
				// hiding it by touch first cancels this task along with the old timer.
				activity.hideTimer.schedule(hideTask, VideoPlayerActivity.hideDelayMs);
			}
			break;
		}

		super.handleMessage(msg);
	}
}
