/*
 * Holds one row's views for SiteMapAdapter, found once and then reused when the row is recycled;
 * mapButton is a TextView like the others.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row views of site_map_list_item.
 */
class SiteMapViewHolder {

	final SiteMapAdapter adapter;
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	TextView updateTimeView;
	TextView mapButton;
	TextView statusView;
	TextView glsView;
	ImageView imageView;

	SiteMapViewHolder(SiteMapAdapter callerAdapter) {
		adapter = callerAdapter;
	}
}
