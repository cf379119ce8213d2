/*
 * Caches the name, address and phone views of one AddressAdapter row.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class ItemHolder {
	final AddressAdapter owner;
    TextView nameView;
    TextView addressView;
    TextView phoneView;
	
	ItemHolder(AddressAdapter owner) {
		this.owner= owner;
	}
}
