/*
 * Seeks the player back and moves the seek bar to match, keeping activity.position in step with
 * ProgressThread and the seek bar.
 */
package com.selvenex.ipcam.act;

import android.view.View;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

/** Goes back ten seconds. */
final class RewindClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;

	RewindClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clamped at 0: from position 4 it seeks to 0, not -6.
		activity.position = Math.max(0, activity.position - 10);
		JNIMediaPlayer.playerSeek(activity.position);
		activity.seekBar.setProgress(activity.position);
	}
}
