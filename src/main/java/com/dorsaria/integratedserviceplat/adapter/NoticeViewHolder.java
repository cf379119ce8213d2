/*
 * Caches a notice row's three TextViews; NoticeAdapter stores the holder as the row's tag.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class NoticeViewHolder {
	TextView title;
	TextView date;
	TextView content;
	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
