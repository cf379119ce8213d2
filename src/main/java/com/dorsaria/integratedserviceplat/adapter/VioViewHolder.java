/*
 * Caches the six text views of one VioListAdapter row, looked up once when the row is inflated.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class VioViewHolder {
	final VioListAdapter adapter;
	
	TextView plateNumber;
	TextView address;
	TextView time;
	TextView violationType;
	TextView fine;
	TextView status;
	
	VioViewHolder(VioListAdapter baseAdapter) {
		this.adapter= baseAdapter;
	}
	
	
}
