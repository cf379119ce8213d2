/*
 * On a long press of a bound-vehicle row, vibrates for 20 ms, then shows an UnbindDialog titled
 * with the row's HPHM whose confirm action is an UnbindConfirmListener for the same row.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UnbindDialog;

import java.util.Map;

class UnbindLongClickListener implements View.OnLongClickListener {
	private final Map item;
	final BindVehicleAdapter adapter;

	UnbindLongClickListener(BindVehicleAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		// Uses the system Vibrator service; vibrate needs the VIBRATE permission.
		Vibrator mVibrator = (Vibrator)adapter.context.getSystemService(Context.VIBRATOR_SERVICE);  
		mVibrator.vibrate(20);
		
		UnbindDialog dialog = new UnbindDialog(adapter.context);
		dialog.setTitle((CharSequence)item.get("HPHM"));
		dialog.setClickListener(new UnbindConfirmListener(this, item));
		dialog.show();
		
		// Returning true consumes the event, so the row's click listener does not also run on
		// release.
		return true;
	}
}
