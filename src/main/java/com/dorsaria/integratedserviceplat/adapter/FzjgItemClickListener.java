/*
 * Handles a tap on one code row: sends the entry's DMZ as FZJG and its DMSM3 as CITY to
 * XzqhChooseActivity. That activity is started for a result with request code 1 from the adapter's
 * activity, so that activity's onActivityResult receives the outcome.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.business.XzqhChooseActivity;
import com.dorsaria.integratedserviceplat.model.Frm_code;

class FzjgItemClickListener implements android.view.View.OnClickListener {
	private final Frm_code frmCode;
	final FzjgChooseAdapter adapter;

	FzjgItemClickListener(FzjgChooseAdapter adapter, Frm_code frmCode) {
		this.adapter = adapter;
		this.frmCode = frmCode;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("FZJG", frmCode.getDMZ());// 地市代码
		intent.putExtra("CITY", frmCode.getDMSM3());// 地市名称

		// 跳转到县市区选择页面
		intent.setClass(adapter.activity, XzqhChooseActivity.class);
		adapter.activity.startActivityForResult(intent, 1);
	}
}
