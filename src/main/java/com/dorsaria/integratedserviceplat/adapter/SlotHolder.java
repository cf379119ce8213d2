/*
 * Keeps three text views of one row together with the HandlingPointAdapter that made it.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class SlotHolder{
	final HandlingPointAdapter adapter;
	 
	TextView titleView,countView, statusView;
	
	
	SlotHolder(HandlingPointAdapter callerAdapter) {
		adapter = callerAdapter;
	}
}
