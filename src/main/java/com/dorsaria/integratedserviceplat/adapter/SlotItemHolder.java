/*
 * Caches a yycc_listitem row's title, count and status views, stored as the row's tag by
 * AppointmentSlotAdapter.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class SlotItemHolder{
	final AppointmentSlotAdapter adapter;
	 
	TextView titleView,countView, statusView;
	
	
	SlotItemHolder(AppointmentSlotAdapter callerAdapter) {
		adapter = callerAdapter;
	}
}
