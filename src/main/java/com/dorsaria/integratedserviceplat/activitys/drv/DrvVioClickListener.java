/*
 * Opens VioListActivity for this driver, with type "drv" and the SFZMHM and FZJG values from
 * detailMap passed as jszh and fzjg. The click throws if DrvInfoCallback has not yet set
 * detailMap.
 */
package com.dorsaria.integratedserviceplat.activitys.drv;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.vio.VioListActivity;

class DrvVioClickListener implements View.OnClickListener {
	final DrvDetailInfo info;

	DrvVioClickListener(DrvDetailInfo detailInfo) {
		this.info = detailInfo;
	}

	public void onClick(View arg0) {
		Intent intent = new Intent(this.info.self,VioListActivity.class);
		intent.putExtra("type", "drv");
		intent.putExtra("jszh",this.info.detailMap.get("SFZMHM"));
		intent.putExtra("fzjg",this.info.detailMap.get("FZJG"));
		this.info.startActivity(intent);
	}
}
