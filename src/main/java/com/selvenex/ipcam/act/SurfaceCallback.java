/*
 * Starts playback once the player surface exists. It records the surface size used by
 * VideoRenderThread, attaches the control listeners, then initializes and starts the native player
 * with the activity's URL. On success it loads the video size and duration and launches the four
 * worker threads. If either native step returns a negative code, the activity finishes with that
 * code as its result.
 */
package com.selvenex.ipcam.act;

import android.view.SurfaceHolder;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;
import com.selvenex.ipcam.mediaplayer.MediaUtils;

final class SurfaceCallback implements SurfaceHolder.Callback {
	final VideoPlayerActivity activity;

	SurfaceCallback(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		//计算显示界面的大小
		activity.surfaceWidth = activity.surfaceView.getWidth();
		activity.surfaceHeight = activity.surfaceView.getHeight();

		// 设置按钮的回调函数
		activity.btnPlayPause.setOnClickListener(new PlayPauseClickListener(activity));
		activity.btnVolume.setOnClickListener(new VolumeClickListener(activity));
		activity.btnRecord.setOnClickListener(new RecordClickListener(activity));

		activity.btnRewind.setOnClickListener(new RewindClickListener(activity));



		activity.btnClose.setOnClickListener(new CloseClickListener(activity));

		activity.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(activity));

		//开始播放JNI对象
		int err = 0;
		err = JNIMediaPlayer.playerInit(activity.videoUrl);
		if (err < 0) {
			System.out.println("init player failed");
		}
		else {
			// The video size has to be set before the render thread starts, since it sizes each
			// decoded bitmap.
			activity.videoWidth = JNIMediaPlayer.getVideoWidth();
			activity.videoHeight = JNIMediaPlayer.getVideoHeight();
			System.out.println("video size width is " + activity.videoWidth + " height is " + activity.videoHeight);


			err = JNIMediaPlayer.playerStart();
			if (err < 0) {
				System.out.println("start player failed");
			}
			else {
				activity.duration = JNIMediaPlayer.getDuration();
				activity.durationText.setText(MediaUtils.formatTime(activity.duration));
				activity.seekBar.setMax(activity.duration);

				// Set before the threads start so the render loops begin reading at once and skip
				// their paused sleep.
				activity.playing = true;
				activity.stopped = false;

				//启动各个处理线程
				activity.videoThread.start();
				activity.audioThread.start();
				activity.stateThread.start();
				activity.progressThread.start();

				err = 0;
			}
		}
		// err is reset to 0 on success, so only a failed init or start reaches this branch.
		if (err < 0) {
			activity.setResult(err);
			activity.finish();
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
	}
}
