package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the session list for the chosen site.
 */
class OpenAddressCcClickListener implements
		android.view.View.OnClickListener {
	final DrvKsyyActivity activity;

	OpenAddressCcClickListener(DrvKsyyActivity paramDrvKsyyActivity) {
		this.activity = paramDrvKsyyActivity;
	}

	public void onClick(View paramView) {
		// A site must be picked first, since examPlace is sent as KSDD.
		if (TextUtils.isEmpty(this.activity.examPlace)) {
			Toast.makeText(this.activity.activity, "请先选择办理地点！",
					Toast.LENGTH_LONG).show();
		} else {
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity.activity,
					AddressCcListActivity.class);
			localIntent.putExtra("method", "ksyy");
			localIntent.putExtra("curFzjg", this.activity.appointCity);
			localIntent.putExtra("KSDD", this.activity.examPlace);
			localIntent.putExtra("KSKM", this.activity.subject);
			// KSCX comes from the text KsyyQueryCallback put into examTypeView from ZKCX.
			localIntent.putExtra("KSCX", this.activity.examTypeView
					.getText().toString());
			this.activity.startActivityForResult(localIntent, 2);
		}
	}
}
