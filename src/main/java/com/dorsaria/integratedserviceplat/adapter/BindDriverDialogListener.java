/*
 * Confirms an unbind from the dialog opened on a long press: it asks the adapter to unbind the
 * stored row, then dismisses the dialog.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Dialog;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.OnUnbindListener;

import java.util.Map;

class BindDriverDialogListener implements OnUnbindListener {
	final BindDriverLongClickListener parent;
	private final Map rowData;

	BindDriverDialogListener(BindDriverLongClickListener p, Map item) {
		parent = p;
		rowData = item;
	}

	@Override
	public void onClick(View arg0, Dialog dialog) {

		parent.adapter.unbindRecord(rowData);
		dialog.dismiss();

	}

}
