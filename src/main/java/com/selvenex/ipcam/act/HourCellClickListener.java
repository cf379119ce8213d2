/*
 * Toggles one hour in AlarmActivity's currentSelection; each cell's tag must be an Integer index
 * within that array.
 */
package com.selvenex.ipcam.act;

import android.graphics.Color;
import android.view.View;

/** Picks or unpicks the hour of the cell, in the colour the dialog shows picked hours in. */
final class HourCellClickListener implements View.OnClickListener {
	final AlarmActivity activity;

	HourCellClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A missing tag is null and unboxing it throws; a tag of another type fails the cast.
		int hour = (Integer) v.getTag();
		activity.currentSelection[hour] = !activity.currentSelection[hour];
		v.setBackgroundColor(activity.currentSelection[hour] ? 2131034122 : Color.TRANSPARENT);
	}
}
