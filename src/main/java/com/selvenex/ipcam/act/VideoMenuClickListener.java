/*
 * Opens the screen for the item picked in one camera's menu: AlarmActivity with the whole
 * VideoInfo, or AlarmListActivity with only its DDNS name and title.
 */
package com.selvenex.ipcam.act;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvenex.ipcam.VideoInfo;

final class VideoMenuClickListener implements DialogInterface.OnClickListener {
	final VideoListActivity activity;
	final VideoInfo vi;

	VideoMenuClickListener(VideoListActivity activity, VideoInfo vi) {
		this.activity = activity;
		this.vi = vi;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any item other than 0 opens the records, so the menu's order must match this test.
		if (which == 0) {
			activity.startActivity(new Intent(activity, AlarmActivity.class).putExtra("vi", vi));
		} else {
			activity.startActivity(new Intent(activity, AlarmListActivity.class).putExtra("ddns", vi.getDdnsname())
					.putExtra("title", vi.getTitle()));
		}
	}
}
