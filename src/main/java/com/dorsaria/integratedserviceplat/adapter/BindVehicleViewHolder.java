/*
 * Caches one bound-vehicle row's views, stored in the row's tag by BindVehicleAdapter.getView;
 * BindVehicleClickListener reads its badge to hide it on tap.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class BindVehicleViewHolder {
	final BindVehicleAdapter owner;
	
    TextView title;
    TextView plateNumber;
    TextView serialNo;
    TextView authority;
    TextView updateTime;
    com.widget.badge.BadgeView unreadView;
    LinearLayout contentLayout;
	
	BindVehicleViewHolder(BindVehicleAdapter owner) {
		this.owner= owner;
	}
}
