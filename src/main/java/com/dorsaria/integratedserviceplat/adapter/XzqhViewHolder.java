/*
 * Caches the single name view of one XzqhAdapter row.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class XzqhViewHolder {
	final XzqhAdapter adapter; 
	
	TextView nameView;
	
	XzqhViewHolder(XzqhAdapter adapter) {
		this.adapter= adapter;
	}
}
