/*
 * Toggles mute on the music stream through AudioManager, reading the current mute state first;
 * flags 0 shows no volume UI.
 */
package com.selvenex.ipcam.act;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

/** Mutes the sound, which plays as music, or gives it back. */
final class VolumeClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;

	VolumeClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// ADJUST_MUTE, ADJUST_UNMUTE and isStreamMute need API level 23 or later.
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				audio.isStreamMute(AudioManager.STREAM_MUSIC) ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0);
	}
}
