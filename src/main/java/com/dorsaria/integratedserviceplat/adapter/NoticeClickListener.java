/*
 * Holds the adapter and the notice map for one row, created anew each time NoticeAdapter binds
 * that row.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.view.View;

import java.util.Map;

class NoticeClickListener implements View.OnClickListener {
	final NoticeAdapter adapter;
	private Map<String, String> notice;

	public NoticeClickListener(NoticeAdapter adapter, Map item) {
		this.adapter = adapter;
		this.notice = item;
	}

	@Override
	public void onClick(View v) {
		// Clicking a notice does nothing.
	}

}
