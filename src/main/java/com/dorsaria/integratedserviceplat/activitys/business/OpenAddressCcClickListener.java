/*
 * Opens AddressCcListActivity with request code 2, but only after an exam place has been chosen;
 * otherwise it just shows a toast. The extras carry the method "ksyy", appointCity as curFzjg,
 * examPlace as KSDD, subject as KSKM and the exam type text as KSCX.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class OpenAddressCcClickListener implements
		android.view.View.OnClickListener {
	final DrvKsyyActivity activity;

	OpenAddressCcClickListener(DrvKsyyActivity drvKsyyActivity) {
		this.activity = drvKsyyActivity;
	}

	public void onClick(View view) {
		if (TextUtils.isEmpty(this.activity.examPlace)) {
			Toast.makeText(this.activity.activity, "请先选择办理地点！",
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity.activity,
					AddressCcListActivity.class);
			intent.putExtra("method", "ksyy");
			intent.putExtra("curFzjg", this.activity.appointCity);
			intent.putExtra("KSDD", this.activity.examPlace);
			intent.putExtra("KSKM", this.activity.subject);
			intent.putExtra("KSCX", this.activity.examTypeView
					.getText().toString());
			this.activity.startActivityForResult(intent, 2);
		}
	}
}
