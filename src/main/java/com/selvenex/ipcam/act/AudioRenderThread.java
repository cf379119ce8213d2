/*
 * Background loop that pulls decoded audio from the native player and streams it to an AudioTrack
 * while the activity's playing flag is set. The first non-empty buffer supplies the sample rate,
 * channel count and format code, and the track is built once from them. Empty reads after
 * stopRequested is set mark audio as stopped, which StateMonitorThread waits for before ending
 * playback.
 */
package com.selvenex.ipcam.act;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;
import com.selvenex.ipcam.mediaplayer.MediaUtils;

final class AudioRenderThread extends Thread {
	final VideoPlayerActivity activity;
	private boolean running = true;

	AudioRenderThread(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	public final void requestStop() {
		running = false;
	}

	@Override
	public final void run() {
		// Four-byte out-parameters that the native call fills in; MediaUtils.bytesToInt turns them
		// into sample rate, channel count and format code.
		byte[] srState = new byte[4];
		byte[] chState = new byte[4];
		byte[] bitsState = new byte[4];

		AudioTrack track = null;
		while (running) {
			// While paused, poll every 300 ms instead of reading.
			if (!activity.playing) {
				try {
					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			byte[] data = JNIMediaPlayer.audioRender(srState, srState.length, chState, chState.length, bitsState, bitsState.length);
			if (data == null || data.length == 0) {
				if (activity.stopRequested) {
					activity.audioStopped = true;
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}

			if (track == null) {
				int sampleRate = MediaUtils.bytesToInt(srState);
				int numChannels = MediaUtils.bytesToInt(chState);
				int audioFormat = MediaUtils.bytesToInt(bitsState);

				int channelConfig;
				// Any channel count other than 1 or 2 falls back to stereo.
				switch (numChannels) {
				case 1:
					channelConfig = AudioFormat.CHANNEL_OUT_MONO;
					break;
				case 2:
					channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
					break;
				default:
					channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
					break;
				}
				// Code 0 maps to 8-bit PCM and 1 to 16-bit; any other code leaves the track null,
				// so that buffer is dropped and the next non-empty buffer tries again.
				switch (audioFormat) {
				case 0:
					audioFormat = AudioFormat.ENCODING_PCM_8BIT;
					break;
				case 1:
					audioFormat = AudioFormat.ENCODING_PCM_16BIT;
					break;
				default:
					audioFormat = AudioFormat.ENCODING_INVALID;
					break;
				}
				if (audioFormat != AudioFormat.ENCODING_INVALID) {
					int bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
					track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
							channelConfig, audioFormat, bufferSizeInBytes,
							AudioTrack.MODE_STREAM);
				}
				else {
					track = null;
				}
				if (track == null) {
					continue;
				}
				track.play();
			}
			track.write(data, 0, data.length);
		}
		// Reached only after requestStop; the track is stopped and released so it is not held once
		// the loop ends.
		if (track != null) {
			track.stop();
			track.release();
		}

		// Set even when no track was ever built, so the monitor's audio-and-video check can still
		// complete.
		activity.audioStopped = true;
	}
}
