/*
 * Holds one row's views for BusinessSelectAdapter, so a recycled row is filled without looking its
 * views up again; besides the text views it keeps five whole TableRow lines.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TableRow;
import android.widget.TextView;

/**
 * Per-row views of drv_business_sel_item.
 */
class BusinessSelectHolder {

	/**
	 * The adapter that made this holder, set once in the constructor and never changed.
	 */
	final BusinessSelectAdapter adapter;
	TextView titleView;
	TextView sourceView;
	TextView nameView;
	TextView typeView;
	TextView applyTimeView;
	TextView auditResultView;
	TextView acceptStatusView;
	TextView payStatusView;
	TextView pickupPointView;
	TextView addressView;
	TextView phoneView;
	TextView courierView;
	TextView trackingNumberView;
	TextView tipView;

	TableRow pickupPointRow;
	TableRow addressRow;
	TableRow phoneRow;
	TableRow courierRow;
	TableRow trackingNumberRow;

	BusinessSelectHolder(BusinessSelectAdapter callerAdapter) {
		adapter = callerAdapter;
	}
}
