/*
 * Caches the text and image views of one row so BusinessMainAdapter can refill a recycled row
 * without looking them up again.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BusinessMainViewHolder {
	final BusinessMainAdapter adapter;
	TextView text;
	ImageView image;

	BusinessMainViewHolder(BusinessMainAdapter adapter) {
		this.adapter = adapter;
	}
}
