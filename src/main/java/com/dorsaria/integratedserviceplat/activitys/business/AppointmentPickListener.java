/*
 * Turns a tap on a slot row into this picker's result. The tapped row's map supplies YYCC, DAY and
 * C_YYCC as extras, and the activity finishes with RESULT_OK unless the row's KYYRS value is "0".
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

class AppointmentPickListener implements AdapterView.OnItemClickListener {
	
	final AddressCcListActivity	activity;
	
	
	AppointmentPickListener(AddressCcListActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent();
		@SuppressWarnings("unchecked")
		Map<String, String> m = (Map<String, String>) parent.getAdapter()
		        .getItem(position);
		
		// Only a KYYRS of exactly "0" blocks the pick. A toast is shown and the picker stays open.
		// A null or any other value falls through and the row is returned.
		if ("0".equals(m.get("KYYRS"))) {
			Toast.makeText(activity.context, "预约人数已满，请选择其他场次！", Toast.LENGTH_LONG)
			        .show();
			return;
		}
		
		intent.putExtra("YYCC", m.get("YYCC"));
		// The row's DAY value is returned under the key YYRQ, so callers read the date under a
		// different name than the row uses.
		intent.putExtra("YYRQ", m.get("DAY"));
		
		String value = m.get("C_YYCC");
		intent.putExtra("C_YYCC", value);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}
