/*
 * Opens DdnsVideoViewActivity from the expandable list's activity with an intent that has no
 * extras, so the same screen opens whichever child's image was tapped.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.video.DdnsVideoViewActivity;

class VideoOpenClickListener implements View.OnClickListener {
	final DdnsExpandableAdapter adapter;
	
	VideoOpenClickListener(DdnsExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
    public void onClick(View v) {     		
		Intent intent = new Intent();
		intent.setClass(adapter.activity, DdnsVideoViewActivity.class);
		adapter.activity.startActivity(intent);		
	}	
}
