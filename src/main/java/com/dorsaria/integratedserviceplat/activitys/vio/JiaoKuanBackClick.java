/*
 * Finishes the activity of the VioJiaoKuan screen when its back button is pressed.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.view.View;

class JiaoKuanBackClick implements View.OnClickListener {
	final VioJiaoKuan jiaoKuan;

	JiaoKuanBackClick(VioJiaoKuan jiaoKuan) {
		this.jiaoKuan = jiaoKuan;
	}

	@Override
	public void onClick(View v) {
		jiaoKuan.activity.finish();
	}
}
