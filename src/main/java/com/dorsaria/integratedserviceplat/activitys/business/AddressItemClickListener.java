/*
 * Returns the tapped address row to whoever started AddressListActivity. The row's DDID and DDMC
 * values go back as the KSDD and KCMC extras with RESULT_OK, and the list screen closes.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.Map;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final AddressListActivity activity;

	AddressItemClickListener(AddressListActivity addressListActivity) {
		this.activity = addressListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent();
		Adapter ba = parent.getAdapter();
		// The adapter's items must be string maps, or this cast fails at click time.
		Map<String, String> row = (Map<String, String>) ba
				.getItem(position);
		it.putExtra("KSDD", row.get("DDID"));
		it.putExtra("KCMC", row.get("DDMC"));
		activity.setResult(activity.RESULT_OK, it);
		activity.finish();
	}
}
