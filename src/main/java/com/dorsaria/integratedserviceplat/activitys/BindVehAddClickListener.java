/*
 * One listener serves three BindVehAdd views and dispatches by view id: back finishes the screen,
 * the right button runs checkInput, and the plate-type text opens the dialog from buildHpzlDialog.
 * Any other id is ignored.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;

class BindVehAddClickListener implements View.OnClickListener {

	final BindVehAdd bindVehActivity;

	BindVehAddClickListener(BindVehAdd bindVehActivity) {
		this.bindVehActivity = bindVehActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reback_btn:
			bindVehActivity.activity.finish();
			break;
		case R.id.right_btn:
			bindVehActivity.checkInput();
			break;
		case R.id.tvHpzl:
			bindVehActivity.buildHpzlDialog().show();
			break;
		default:
			break;
		}
	}

}
