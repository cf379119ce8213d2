/*
 * Cancel-side listener of the UpdatePhoneDialog that PersonalInfoActivity uses to edit a field;
 * confirming only closes the dialog, so no request is made and the user object is untouched.
 */
package com.dorsaria.integratedserviceplat.activitys;

import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

/**
 * Cancel action of the field edit dialog: the field stays as it was.
 */
class CancelDialogCallback implements OnUpdateActionListener {
	final PersonalInfoActivity activity;
	private final UpdatePhoneDialog dialog;

	CancelDialogCallback(PersonalInfoActivity activity, UpdatePhoneDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.cancel();
	}
}
