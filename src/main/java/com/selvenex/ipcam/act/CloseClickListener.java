/*
 * Closes the video player screen by finishing VideoPlayerActivity when its view is clicked.
 */
package com.selvenex.ipcam.act;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;

	CloseClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
