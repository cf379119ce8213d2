/*
 * Only dismisses the dialog it is attached to; the CloudCenterActivity it holds is left untouched.
 */
package com.selvenex.ipcam.act;

import android.content.DialogInterface;

final class NetworkErrorListener implements DialogInterface.OnClickListener {
	final CloudCenterActivity activity;

	NetworkErrorListener(CloudCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
