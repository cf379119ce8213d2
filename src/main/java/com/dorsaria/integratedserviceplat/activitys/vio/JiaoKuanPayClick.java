/*
 * Starts PayActivity with TYPE "3" for the violation this screen was opened with, copying its
 * details from the incoming intent.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.pay.PayActivity;

class JiaoKuanPayClick implements View.OnClickListener {
	final VioJiaoKuan jiaoKuan;

	JiaoKuanPayClick(VioJiaoKuan jiaoKuan) {
		this.jiaoKuan = jiaoKuan;
	}

	@Override
	public void onClick(View v) {
		// Pays the violation this screen was given, as the other pay buttons do.
		Intent given = jiaoKuan.activity.getIntent();
		Intent intent = new Intent(jiaoKuan.activity, PayActivity.class);
		intent.putExtra("TYPE", "3");
		intent.putExtra("FZJG", given.getStringExtra("FZJG"));
		// The decision number arrives as JDSBH and is forwarded under ID, the same key that
		// PayFineClick and ViolationPayClick fill.
		intent.putExtra("ID", given.getStringExtra("JDSBH"));
		intent.putExtra("C_WFXW", given.getStringExtra("C_WFXW"));
		intent.putExtra("FKJE", given.getStringExtra("FKJE"));
		jiaoKuan.activity.startActivity(intent);
	}
}
