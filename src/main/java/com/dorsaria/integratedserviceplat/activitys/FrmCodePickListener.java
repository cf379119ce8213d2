/*
 * Ties BindDrvAdd's choice dialog to its submit: the tapped index reads fzjgList, so the dialog
 * items must follow that list's order.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

/**
 * 在弹窗中选择发证机关后，提交驾驶证绑定
 */
class FrmCodePickListener implements DialogInterface.OnClickListener {

	final BindDrvAdd bindDrvActivity;

	FrmCodePickListener(BindDrvAdd bindDrvActivity) {
		this.bindDrvActivity = bindDrvActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		bindDrvActivity.submitBind(bindDrvActivity.fzjgList.get(which).getDMZ());
		dialog.cancel();
	}
}
