/*
 * Holds one row's views for BusinessAdapter, so a recycled row is filled without finding its views
 * again; five whole TableRow lines are kept besides the text views.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TableRow;
import android.widget.TextView;

/**
 * Per-row views of veh_business_sel_item.
 */
class BusinessViewHolder {

	/**
	 * The adapter that made this holder, fixed at construction.
	 */
	final BusinessAdapter adapter;
	TextView businessType;
	TextView plateType;
	TextView plateNumber;
	TextView ownerName;
	TextView applyReason;
	TextView applyDate;
	TextView reviewResult;
	TextView acceptResult;
	TextView feeResult;
	TextView pickupPoint;
	TextView address;
	TextView phone;
	TextView courier;
	TextView courierPhone;
	TextView source;
	TextView tip;

	TableRow pickupRow;
	TableRow addressRow;
	TableRow phoneRow;
	TableRow courierRow;
	TableRow courierPhoneRow;

	BusinessViewHolder(BusinessAdapter callerAdapter) {
		adapter = callerAdapter;
	}
}
