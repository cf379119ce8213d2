/*
 * Submit handler that turns the checked payment option into function id U002, U003 or U005 and
 * requests the order; with none checked a click does nothing.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.view.View;

class PaySubmitClickListener implements View.OnClickListener {
	final PayActivity activity;

	PaySubmitClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.sjzfRadio.isChecked()){
			activity.requestOrder("U002");
		}else if(activity.jhwyRadio.isChecked()){
			activity.requestOrder("U003");
		}else if(activity.weChatRadio.isChecked()){
			activity.requestOrder("U005");
		}
	}
}
