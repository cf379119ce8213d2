/*
 * Runs when the cancel dialog's button is pressed: it starts cancelAppointment for the stored row
 * through the long-click listener's adapter, then dismisses the dialog.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Dialog;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.OnUnbindListener;

import java.util.Map;

class BusinessAppointmentDialogListener implements OnUnbindListener {
	final BusinessAppointmentLongClickListener parent;
	private final Map rowData;

	BusinessAppointmentDialogListener(BusinessAppointmentLongClickListener p, Map item) {
		parent = p;
		rowData = item;
	}

	@Override
	public void onClick(View arg0, Dialog dialog) {

		parent.adapter.cancelAppointment(rowData);
		dialog.dismiss();

	}

}
