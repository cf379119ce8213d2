/*
 * Dialog button handler for an empty query result. It clears the activity's dataList and, if an
 * adapter already exists, notifies it so the list shows no rows.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class EmptyListClickListener implements DialogInterface.OnClickListener {
	
	final PagedQueryCallback callback;
	
	EmptyListClickListener(PagedQueryCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.activity.activity.dataList.clear();
		if (this.callback.activity.activity.adapter != null) {
			this.callback.activity.activity.adapter.notifyDataSetChanged();
		}
	}
}
