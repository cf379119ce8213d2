/*
 * Runs one camera session. monitor starts a MonitorTask whose background step connects VideoSource
 * with the camera's server, number and serial, then builds and starts a VideoPlayer that renders
 * to the surface's holder. handle, player and task are shared between the caller's thread and that
 * background step, and release undoes them in reverse order: cancel the task, stop the player,
 * close the handle. Messages from the task and the player come back through handler on the thread
 * that created this wrapper and go on to the Callback.
 */
package com.dorsaria.integratedserviceplat.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import com.dorsaria.integratedserviceplat.model.CameraInfo;
import com.dorsaria.integratedserviceplat.video.newtask.GenericTask;
import com.dorsaria.integratedserviceplat.video.newtask.TaskListener;
import com.selvenex.ipcam.stream.SurfaceRenderer;
import com.selvenex.ipcam.stream.VideoPlayer;
import com.selvenex.ipcam.stream.VideoSource;

/**
 * Brings a DDNS camera's stream onto a surface: its monitor task reaches the camera, then the
 * camera module's player draws the frames. Errors and news go to the callback.
 */
public class MediaFetchWrap {
	public interface Callback {
		void errMsg(String msg);

		void infoMsg(String msg);
	}

	private final CameraInfo cameraInfo;
	private final TaskListener listener;
	private final SurfaceView surfaceView;
	private final VideoSource source = new VideoSource();
	private Callback mCallback;
	private MonitorTask task;
	private VideoPlayer player;
	/**
	 * Stays -1 until a connection succeeds; release only disconnects a handle that is 0 or more.
	 */
	private int handle = -1;

	/** Messages of the player and the task: what 1 is an error, 0 news. */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive while no callback is set are dropped, so setmCallback must be
			// called before monitor.
			if (mCallback != null && msg.what == 1) {
				mCallback.errMsg((String) msg.obj);
			} else if (mCallback != null) {
				mCallback.infoMsg((String) msg.obj);
			}
		}
	};

	/**
	 * activity is not kept.
	 */
	public MediaFetchWrap(Activity activity, CameraInfo cameraInfo, TaskListener listener, SurfaceView surfaceView) {
		this.cameraInfo = cameraInfo;
		this.listener = listener;
		this.surfaceView = surfaceView;
	}

	public void setmCallback(Callback callback) {
		mCallback = callback;
	}

	public void monitor() {
		task = new MonitorTask(listener);
		// Each call makes a new task and overwrites task, so release cancels only the latest one.
		task.execute();
	}

	public boolean isMonitoring() {
		// False until the background step has created the player.
		return player != null && player.isRunning();
	}

	public void release() {
		if (task != null) {
			// After cancel the listener hears onCancelled instead of onPostExecute.
			task.cancel(true);
		}
		if (player != null) {
			player.stop();
		}
		if (handle >= 0) {
			source.Disconnect(handle);
		}
	}

	/** Reaches the camera and starts its player; INFO 1 in its news means monitoring. */
	class MonitorTask extends GenericTask {
		MonitorTask(TaskListener listener) {
			super(listener);
		}

		@Override
		protected Bundle doInBackground(Void... params) {
			Bundle result = new Bundle();
			// Runs on AsyncTask's background thread, which is why connecting happens here and not
			// in monitor.
			handle = source.Connect(cameraInfo.getCameraserverurl(), cameraInfo.getCamerain(), cameraInfo.getCamerasn());
			if (handle < 0) {
				handler.obtainMessage(1, "连接摄像机失败，请稍后重试").sendToTarget();
				// INFO -1 marks failure in the result that reaches the listener through
				// onPostExecute.
				result.putInt("INFO", -1);
				return result;
			}
			// The player gets handler too, so its own messages reach the callback the same way.
			player = new VideoPlayer(source, handle, new SurfaceRenderer(surfaceView.getHolder()), handler);
			player.start();
			result.putInt("INFO", 1);
			// Published as progress too, so the listener hears of monitoring on the main thread
			// before the task ends.
			publishProgress(result);
			handler.obtainMessage(0, "正在监控").sendToTarget();
			return result;
		}
	}
}
