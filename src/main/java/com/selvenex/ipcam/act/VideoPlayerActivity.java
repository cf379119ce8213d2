/*
 * Full-screen player for a stream URL passed in the "video_url" intent extra. onStart builds the
 * video, audio, state and progress threads, the surface callback starts the native player and
 * those threads, and onDestroy stops the threads and the native player. The threads talk through
 * the package-private fields here: playing gates rendering; stopRequested, audioStopped and
 * videoStopped drive the end-of-stream handshake; and the handler makes UI changes on the main
 * thread. A screen-dim wake lock is held between onResume and onPause.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerActivity extends Activity {

	/**
	 * Delay in milliseconds before controls that were shown are hidden again.
	 */
	static final int hideDelayMs = 10000;

	/**
	 * Message codes posted to handler and handled by PlayerHandler.
	 */
	static final int msgPlaybackEnd = 0x100;
	static final int msgProgress = 0x101;
	static final int msgToggleControls = 0x102;

	LinearLayout controlsLayout = null;
	TextView urlText = null;
	TextView durationText = null;
	TextView positionText = null;
	SeekBar seekBar = null;
	ImageView btnRewind = null;
	ImageView btnVolume = null;
	ImageView btnRecord = null;
	ImageView btnPlayPause = null;
	ImageView btnClose = null;

	/**
	 * Starts false, so the toggle posted from onCreate shows the controls at launch and arms their
	 * auto-hide.
	 */
	boolean controlsVisible = false;
	Timer hideTimer = null;

	String videoUrl = null;

	boolean ready = false;

	SurfaceView surfaceView = null;
	SurfaceHolder surfaceHolder = null;
	int surfaceWidth = 0;
	int surfaceHeight = 0;

	int duration = 0;
	int position = 0;

	boolean playing = false;
	/**
	 * Starts true and is cleared only when playback starts; StateMonitorThread ends its loop if it
	 * sees this set while the native player reports no stop.
	 */
	boolean stopped = true;
	boolean videoStopped = false;
	boolean audioStopped = false;
	boolean stopRequested = false;

	int videoWidth = 0;
	int videoHeight = 0;

	/**
	 * Scale mode read by VideoRenderThread: 0 crops, 1 fits the height while keeping the aspect
	 * ratio, 2 stretches to the surface.
	 */
	int initialScaleMode = 1;
	int scaleMode = initialScaleMode;
	int[] scaleOptions = new int[] {
		0,
		1,
		2
	};

	int[] iconResIds = new int[] {
		R.drawable.drv_ywyy,
		R.drawable.drv_ywblcx,
		R.drawable.drv_ywyycx
	};

	/**
	 * Created during field initialization, so it binds to the main thread's looper, where the
	 * activity is constructed.
	 */
	Handler handler = new PlayerHandler(this);
	
	private PowerManager.WakeLock wakeLock = null;

	VideoRenderThread videoThread = null;
	AudioRenderThread audioThread = null;
	StateMonitorThread stateThread = null;
	ProgressThread progressThread = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏窗口
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  

		//加载布局
		setContentView(R.layout.video_player);

		// 绑定界面控件
		surfaceView = (SurfaceView)findViewById(R.id.surface_player);

		controlsLayout = (LinearLayout)findViewById(R.id.play_info);
		// A zero-delay task posts the first toggle, which shows the controls.
		hideTimer = new Timer();
		TimerTask hideTask = new HideControlsTask((PlayerHandler) handler);
		hideTimer.schedule(hideTask, 0);
		
		urlText = (TextView)findViewById(R.id.url);
		durationText = (TextView)findViewById(R.id.total_time);
		positionText = (TextView)findViewById(R.id.now_time);
		seekBar = (SeekBar)findViewById(R.id.playSeekBar);

		btnRewind = (ImageView)findViewById(R.id.rewind);
		btnVolume = (ImageView)findViewById(R.id.mute);
		btnRecord = (ImageView)findViewById(R.id.record);
		btnPlayPause = (ImageView)findViewById(R.id.play);
		btnClose = (ImageView)findViewById(R.id.close);

		// 获取传入的参数
		videoUrl = this.getIntent().getExtras().getString("video_url");
		// With no URL, no surface callback is added, so playback never starts.
		if (videoUrl == null) {
			return;
		}
		urlText.setText(videoUrl);
		
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new SurfaceCallback(this));
	}

	@Override
	protected void onDestroy() {
		// The flags are cleared first so the worker loops see the stop along with their
		// requestStop calls.
		stopped = true;
		playing = false;

		videoThread.requestStop();
		audioThread.requestStop();
		stateThread.requestStop();
		progressThread.requestStop();
		hideTimer.cancel();
		
		JNIMediaPlayer.playerStop();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	protected void onResume() {
		// The null check keeps repeated onResume calls from taking a second lock; onPause releases
		// it and sets it back to null.
		if (wakeLock == null) {
			PowerManager pManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
			wakeLock = pManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "media player wakelook");
			wakeLock.acquire();
		}
		
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Fresh thread objects are made on every onStart, since a Thread that has run cannot be
		// started again.
		videoThread = new VideoRenderThread(this);
		audioThread = new AudioRenderThread(this);
		stateThread = new StateMonitorThread(this);
		progressThread = new ProgressThread(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Each touch-down posts a toggle at once, so a tap shows hidden controls or hides visible
		// ones.
		if (action == MotionEvent.ACTION_DOWN) {
			TimerTask hideTask = new HideControlsTask((PlayerHandler) handler);
			hideTimer.schedule(hideTask, 0);
		}
		// Returning true consumes every touch event.
		return true;
	}

}
