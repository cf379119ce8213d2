/*
 * Dialog button handler that applies the chosen hour through AlarmActivity.applyHourSelection.
 */
package com.selvenex.ipcam.act;

import android.content.DialogInterface;

final class AlarmConfirmListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;
	
	AlarmConfirmListener(AlarmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button wired to this listener applies the
		// selection.
		AlarmActivity.applyHourSelection(activity);
	}

}
