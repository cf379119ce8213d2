package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

/**
 * Empties the shown list after the "nothing found" dialog. The adapter is null if no page was ever
 * displayed, hence the check.
 */
class EmptyListClickListener implements DialogInterface.OnClickListener {
	
	final PagedQueryCallback	enclosingInstance;
	
	EmptyListClickListener(PagedQueryCallback _enclosingInstance) {
		this.enclosingInstance = _enclosingInstance;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.enclosingInstance.activity.activity.dataList.clear();
		if (this.enclosingInstance.activity.activity.adapter != null) {
			this.enclosingInstance.activity.activity.adapter.notifyDataSetChanged();
		}
	}
}
