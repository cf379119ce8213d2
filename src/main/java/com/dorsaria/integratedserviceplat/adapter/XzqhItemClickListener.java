/*
 * Ends the pick screen by returning the chosen code and name as XZQHDM and XZQHMC, plus the
 * adapter's authority and city as FZJG and CITY.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class XzqhItemClickListener implements View.OnClickListener {
	final XzqhAdapter adapter; 
	
    private String code;
    private String name;
		
	public XzqhItemClickListener(XzqhAdapter adapter, String code, String name) {
		this.adapter = adapter;
		this.code = code;
		this.name = name;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("XZQHDM", code);
		intent.putExtra("XZQHMC", name);
		intent.putExtra("FZJG", adapter.authority);
		intent.putExtra("CITY", adapter.city);
		
		// setResult must come before finish, so that the caller receives the intent with
		// RESULT_OK.
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.finish();
	}

}
