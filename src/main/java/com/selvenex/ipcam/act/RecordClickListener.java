/*
 * Cycles through activity.scaleOptions using scaleMode, btnRecord and iconResIds, which must be at
 * least as long as scaleOptions.
 */
package com.selvenex.ipcam.act;

import android.view.View;

/** Steps to the next of the player's scale modes, showing its icon. */
final class RecordClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;

	RecordClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With three options and scaleMode 2, next is (2 + 1) % 3 = 0, wrapping to the first.
		int next = (activity.scaleMode + 1) % activity.scaleOptions.length;
		activity.scaleMode = activity.scaleOptions[next];
		activity.btnRecord.setImageResource(activity.iconResIds[next]);
	}
}
