/*
 * Opens SiteMapMapActivity for one site, copying the row map's entries into a Bundle sent as the
 * "item" extra, in the same way as the detail listener. The adapter shows this button only when JD
 * and WD are non-empty, so both reach the map screen whenever the button can be tapped. Every key
 * and value must be a String, or the casts throw.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.traffic.SiteMapMapActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class SiteMapMapClickListener implements android.view.View.OnClickListener {
	private final Map item;
	final SiteMapAdapter adapter;

	SiteMapMapClickListener(SiteMapAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// 跳转到地图页面
		Intent intent = new Intent();
		intent.setClass(adapter.context, SiteMapMapActivity.class);
		Bundle bundle = new Bundle();
		Set set = item.keySet();
		for (Iterator i = set.iterator(); i.hasNext();) {
			Object key = i.next();
			bundle.putString((String) key, (String) item.get(key));
		}
		intent.putExtra("item", bundle);
		adapter.context.startActivity(intent);
	}
}
