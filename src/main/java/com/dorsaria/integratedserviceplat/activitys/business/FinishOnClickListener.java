/*
 * Button handler for the no-record alert that LxfsQueryCallback shows: pressing it finishes the
 * DrvLxfsUpdate activity, reached through the callback's update field.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final LxfsQueryCallback owner;

	FinishOnClickListener(LxfsQueryCallback lxfsQueryCallback) {
		this.owner = lxfsQueryCallback;
	}

	public void onClick(DialogInterface dialogInterface,
			int which) {
		this.owner.update.activity.finish();
	}
}
