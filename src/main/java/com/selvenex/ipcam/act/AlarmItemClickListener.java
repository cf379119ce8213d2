/*
 * Forwards a tapped row to AlarmActivity.showHourDialog with the row's adapter position; the
 * clicked view and row id are not used.
 */
package com.selvenex.ipcam.act;

import android.view.View;
import android.widget.AdapterView;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {
	final AlarmActivity activity;
	
	AlarmItemClickListener(AlarmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position,
			long id) {
		AlarmActivity.showHourDialog(activity, position);
	}

}
