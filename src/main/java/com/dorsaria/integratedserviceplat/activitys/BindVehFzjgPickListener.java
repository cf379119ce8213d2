/*
 * Links BindVehAdd's single-choice dialog to its submit through the shared fzjgList, so the
 * dialog's items must be listed in that list's order.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

/**
 * 在弹窗中选择发证机构后，提交车辆绑定
 */
class BindVehFzjgPickListener implements DialogInterface.OnClickListener {

	final BindVehAdd bindVehActivity;

	BindVehFzjgPickListener(BindVehAdd bindVehActivity) {
		this.bindVehActivity = bindVehActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index selects from fzjgList, and that code is submitted at once with no further
		// step.
		String fzjg = bindVehActivity.fzjgList.get(which).getDMZ();
		bindVehActivity.submitBind(fzjg); // 响应弹窗点击事件，提交绑定
		// The dialog closes only after submitBind has been called, in the same tap.
		dialog.cancel();
	}
}
