package com.dorsaria.integratedserviceplat.adapter;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UnbindDialog;

import java.util.Map;

/**
 * Long press gives a short vibration, then a confirm dialog titled with XM that unbinds the row.
 */
class BindDriverLongClickListener implements View.OnLongClickListener {
	final BindDriverAdapter adapter;
	private final Map rowData;

	BindDriverLongClickListener(BindDriverAdapter adapter, Map item) {
		this.adapter = adapter;
		rowData = item;
	}

	@Override
	public boolean onLongClick(View arg0) {
		Vibrator vib = (Vibrator) adapter.context
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(20);
		UnbindDialog dialog = new UnbindDialog(adapter.context);
		dialog.setTitle((CharSequence) rowData.get("XM"));
		dialog.setClickListener(new BindDriverDialogListener(this, rowData));
		dialog.show();

		// Returning true consumes the event, so the row's click listener does not also fire when
		// the press ends.
		return true;
	}
}
