/*
 * Turns a menu tap into a screen launch: each adapter item is a String array whose entry 3 holds a
 * class name and whose entry 0 travels as the "type" extra.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Opens the traffic screen named, with its full class name, by the tapped menu item.
 */
class TrffItemClickListener implements AdapterView.OnItemClickListener {
	final TrffMainActivity activity;

	TrffItemClickListener(TrffMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items must be String arrays of at least four entries, or the cast or the index fails.
		String[] item = (String[]) ((Adapter) parent.getAdapter()).getItem(position);
		try {
			Intent intent = new Intent(activity.self, Class.forName(item[3]));
			intent.putExtra("type", item[0]);
			activity.self.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
