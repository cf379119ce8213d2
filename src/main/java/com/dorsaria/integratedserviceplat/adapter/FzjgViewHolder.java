/*
 * Holds the single text view of a code row so FzjgChooseAdapter can reuse the row view.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class FzjgViewHolder {
	TextView text;
	final FzjgChooseAdapter adapter;

	FzjgViewHolder(FzjgChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
