/*
 * Click handler for the play button that switches the native player between paused and resumed. It
 * swaps the button icon and flips the activity's playing flag, which the render threads poll to
 * decide whether to read frames.
 */
package com.selvenex.ipcam.act;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

final class PlayPauseClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;
	
	PlayPauseClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.play:
			if (activity.playing) {
				// The native call runs first and the flag changes after it, so the render threads
				// stop reading only once the player is paused.
				JNIMediaPlayer.playerPause();

				activity.btnPlayPause.setImageResource(R.drawable.drv_wfjk);
				activity.playing = false;
			}
			else if (!activity.playing) {
				JNIMediaPlayer.playerResume();

				activity.btnPlayPause.setImageResource(R.drawable.drv_shbz);
				activity.playing = true;
			}
			break;
		default:
			break;
		}

	}
}
