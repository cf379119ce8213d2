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
		// Opens payment with no extras, unlike the other pay buttons, which pass TYPE, FZJG, ID
		// and amounts.
		Intent intent = new Intent(jiaoKuan.activity, PayActivity.class);
		jiaoKuan.activity.startActivity(intent);
	}
}
