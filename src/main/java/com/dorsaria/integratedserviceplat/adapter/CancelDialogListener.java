/*
 * Dialog button handler for one appointment: it asks the adapter held by the long-click listener
 * to cancel the item, then closes the dialog.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

class CancelDialogListener implements com.dorsaria.integratedserviceplat.dialog.OnUnbindListener {
	final AppointmentLongClickListener longClickListener;
	private final Map item;

	CancelDialogListener(AppointmentLongClickListener longClickListener, Map item) {
		this.longClickListener = longClickListener;
		this.item = item;
	}

	@Override
	public void onClick(View view, Dialog dialog) {
		AppointmentAdapter.requestCancel(longClickListener.adapter, item);
		dialog.dismiss();
	}
}
