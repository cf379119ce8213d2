/*
 * Caches one appointment row's views so AppointmentAdapter.getView skips findViewById when a row
 * is reused.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TableRow;
import android.widget.TextView;

class AppointmentViewHolder {
	TextView plateType;
	TextView plateNumber;
	TableRow destinationRow;
	TextView destination;
	TextView source;
	TextView appointmentTime;
	final AppointmentAdapter adapter;

	AppointmentViewHolder(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}
}
