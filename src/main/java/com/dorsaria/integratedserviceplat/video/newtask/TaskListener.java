/*
 * Callbacks that GenericTask forwards, each with the task itself so a shared listener can tell
 * tasks apart; one run ends in either onPostExecute or onCancelled, not both.
 */
package com.dorsaria.integratedserviceplat.video.newtask;

import android.os.Bundle;

/** Hears a task's steps on the main thread. */
public interface TaskListener {
	void onPreExecute(GenericTask task);

	void onProgressUpdate(GenericTask task, Bundle bundle);

	void onPostExecute(GenericTask task, Bundle bundle);

	void onCancelled(GenericTask task, Bundle bundle);
}
