/*
 * Hands the tapped row's LQDDM and LQDMC values back to the caller of YwBlddActivity under the
 * same extra keys, then sets RESULT_OK and finishes the screen.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.Map;

class BlddItemClickListener implements AdapterView.OnItemClickListener {

	final YwBlddActivity activity;

	BlddItemClickListener(YwBlddActivity ywBlddActivity) {
		this.activity = ywBlddActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent();
		Adapter ba = parent.getAdapter();
		// Each adapter item must be a string map; a missing key just yields a null extra.
		Map<String, String> row = (Map<String, String>) ba
				.getItem(position);
		it.putExtra("LQDDM", row.get("LQDDM"));
		it.putExtra("LQDMC", row.get("LQDMC"));
		activity.setResult(activity.RESULT_OK, it);
		activity.finish();
	}
}
