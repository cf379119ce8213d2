/*
 * Forwards each AsyncTask callback that runs on the main thread to its TaskListener, passing
 * itself so one listener can serve several tasks; subclasses supply only doInBackground.
 */
package com.dorsaria.integratedserviceplat.video.newtask;

import android.os.AsyncTask;
import android.os.Bundle;

/** A background task that tells its listener of each step, with bundles for its news and result. */
public abstract class GenericTask extends AsyncTask<Void, Bundle, Bundle> {
	private final TaskListener listener;

	protected GenericTask(TaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute(this);
	}

	@Override
	protected void onProgressUpdate(Bundle... values) {
		// Only the first bundle of each publishProgress call is forwarded; any others are dropped.
		listener.onProgressUpdate(this, values[0]);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		listener.onPostExecute(this, result);
	}

	@Override
	protected void onCancelled(Bundle result) {
		// Android calls this after cancel instead of onPostExecute, with whatever doInBackground
		// returned.
		listener.onCancelled(this, result);
	}
}
