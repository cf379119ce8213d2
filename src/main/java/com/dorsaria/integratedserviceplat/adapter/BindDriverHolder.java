/*
 * Caches the views of one bind_drv_item row as its tag; swipeLayout is a badge over contentLayout
 * that shows the unread mark.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.badge.BadgeView;

class BindDriverHolder {

	final BindDriverAdapter adapter;
	TextView titleView;
	TextView nameView;
	TextView idNumberView;
	TextView issuerView;
	TextView updateTimeView;
	
	
	BadgeView swipeLayout;
	LinearLayout contentLayout;
	BindDriverHolder(BindDriverAdapter callerAdapter) {
		adapter = callerAdapter;
	}

}
