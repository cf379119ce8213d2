/*
 * Holds the context given at construction and has no other state or behaviour.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Context;

public class PayLoader {
	private Context context;
	
	public PayLoader(Context context) {
		super();
		this.context = context;
	}
}
