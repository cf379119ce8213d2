/*
 * Caches the six text views of a drv_ywyy_sel_item row, stored as the view's tag so recycled rows
 * skip findViewById.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

/** 业务预约holder */
class BusinessAppointmentHolder {
	
	final BusinessAppointmentAdapter adapter;
	TextView titleView;
	TextView sourceView;
	TextView locationView;	
	TextView dateView;
	TextView slotView;
	TextView statusView;
	

	BusinessAppointmentHolder(BusinessAppointmentAdapter callerAdapter) {
		adapter = callerAdapter;
	}

}
