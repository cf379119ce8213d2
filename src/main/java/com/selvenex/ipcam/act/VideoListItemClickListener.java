/*
 * Opens the video menu for a tapped row by passing its adapter position to
 * VideoListActivity.showVideoMenu; the clicked view and row id are unused.
 */
package com.selvenex.ipcam.act;

import android.view.View;
import android.widget.AdapterView;

final class VideoListItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;
	
	VideoListItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int position,
			long id) {
		VideoListActivity.showVideoMenu(activity, position);
	}
}
