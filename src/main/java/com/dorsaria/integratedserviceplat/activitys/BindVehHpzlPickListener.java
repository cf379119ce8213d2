/*
 * The which index points into hpzlList, so the dialog's items must be in the same order as that
 * list.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

/**
 * 选择号牌种类后，显示其名称并记录代码，供提交绑定时使用
 */
class BindVehHpzlPickListener implements DialogInterface.OnClickListener {

	final BindVehAdd bindVehActivity;

	BindVehHpzlPickListener(BindVehAdd bindVehActivity) {
		this.bindVehActivity = bindVehActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		bindVehActivity.hpzlText.setText(bindVehActivity.hpzlList.get(which).getDMSM3());
		// The code in DMZ, not the label shown, is what the bind submission later reads from hpzl.
		bindVehActivity.hpzl = bindVehActivity.hpzlList.get(which).getDMZ();
		dialog.cancel();
	}
}
