/*
 * Runs when the user confirms in UnbindDialog: it starts the unbind request for the row's map
 * through the adapter held by the long-click listener, then dismisses the dialog.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Dialog;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.OnUnbindListener;

import java.util.Map;

class UnbindConfirmListener implements OnUnbindListener {
	final UnbindLongClickListener longClickListener;
	private final Map item;

	UnbindConfirmListener(UnbindLongClickListener longClickListener, Map item) {
		this.longClickListener = longClickListener;
		this.item = item;
	}

	@Override
	public void onClick(View v, Dialog dialog) {
		longClickListener.adapter.unbindVehicle(item);
		dialog.dismiss();	
	}
}
