/*
 * Plays a camera's video into a SurfaceView by handing a fixed CameraInfo to MediaFetchWrap and
 * calling monitor() as soon as the layout is set in onCreate. The wrapper reports back through two
 * channels. The Callback toasts messages and closes the activity on an error. The TaskListener
 * methods mostly log task status, and onProgressUpdate also records when monitoring has started.
 */
package com.dorsaria.integratedserviceplat.video;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.model.CameraInfo;
import com.dorsaria.integratedserviceplat.video.newtask.GenericTask;
import com.dorsaria.integratedserviceplat.video.newtask.TaskListener;

public class DdnsVideoViewActivity extends BaseActivity implements TaskListener{
	private static final String TAG = "DdnsVideoViewActivity";
	private SurfaceView mWindow;
	boolean isMonitoring;
	/**
	 * Outer-instance reference used as the Context for toasts inside the anonymous callback.
	 */
	DdnsVideoViewActivity mThis = this;

	private MediaFetchWrap mMediaFetchWrap;
	private CameraInfo cameraInfo = null;
	Handler delayHandler = new Handler();

	private void init() {
		mWindow =  (SurfaceView) findViewById(R.id.arc_hf_video_view);
		cameraInfo = new CameraInfo();
		cameraInfo.setCamerain("700412030004");
		cameraInfo.setCameraserverurl("ddns1.homcap2p.com");
		cameraInfo.setCamerasn("aa");
		// Passes this activity as the first argument and as the TaskListener; mWindow must already
		// be looked up, which is why init runs after setContentView.
		mMediaFetchWrap = new MediaFetchWrap(this, cameraInfo, this, mWindow);
		mMediaFetchWrap.setmCallback(mCallback);
		mMediaFetchWrap.monitor();
	}

	private MediaFetchWrap.Callback mCallback = 
			new MediaFetchWrap.Callback() {
		@Override
		public void errMsg(String msg) {
			Toast.makeText(mThis, msg, Toast.LENGTH_SHORT).show();
			DdnsVideoViewActivity.this.finish();
		}

		@Override
		public void infoMsg(String msg) {
			Toast.makeText(mThis, msg, Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	public void onCancelled(GenericTask task, Bundle bundle) {    
		Log.i(TAG, task.getStatus() + bundle.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_video);
		init();
	}

	@Override
	protected void onPause() {
		// Release only when the activity is going away; a plain pause keeps the wrapper and its
		// stream.
		if(isFinishing()) {
			mMediaFetchWrap.release();
		}
		super.onPause();
	}

	@Override
	public void onPostExecute(GenericTask task, Bundle bundle) {
		Log.i(TAG,task.getStatus() + bundle.toString());
	}

	@Override
	public void onPreExecute(GenericTask task) {
		Log.i(TAG,"" + task.getStatus());
	}

	@Override
	public void onProgressUpdate(GenericTask task, Bundle bundle) {
		// isMonitoring becomes true only for a MonitorTask update with INFO equal to 1 while the
		// wrapper reports monitoring; Bundle.getInt returns 0 for a missing key, so a missing key
		// leaves the field unchanged.
		if(task instanceof MediaFetchWrap.MonitorTask && mMediaFetchWrap.isMonitoring()) {
			Integer i =  bundle.getInt("INFO");
			if ( i != null && i == 1) {
				isMonitoring = true;
			} 
		}
		Log.i(TAG, bundle.toString());
	}
}
