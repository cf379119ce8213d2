/*
 * Only dismisses its dialog; nothing in the AlarmActivity it holds is read or written.
 */
package com.selvenex.ipcam.act;

import android.content.DialogInterface;

/** Leaves the day's hours as they were. */
final class ScheduleCancelListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;

	ScheduleCancelListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
