/*
 * Seeks JNIMediaPlayer only when the user lets go of the bar, not while dragging, and keeps the
 * new position in activity.position.
 */
package com.selvenex.ipcam.act;

import android.widget.SeekBar;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

/** Plays on from where the bar is let go. */
final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final VideoPlayerActivity activity;

	SeekBarChangeListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Left empty, so progress set in code, such as by RewindClickListener, does not seek a second
	 * time.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		activity.position = seekBar.getProgress();
		JNIMediaPlayer.playerSeek(activity.position);
	}
}
