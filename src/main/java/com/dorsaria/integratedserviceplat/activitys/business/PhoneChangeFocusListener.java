/*
 * Opens an UpdatePhoneDialog whenever the attached view gains focus, giving it the current user's
 * SJHM through setPhone. It wires the dialog to PhoneChangeConfirmCallback and
 * PhoneChangeCancelCallback. Cancel always closes the dialog and clears txtSjhm focus; confirm
 * does so only after valid input.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneChangeFocusListener implements View.OnFocusChangeListener {

	final VehLxfsUpdate update;

	PhoneChangeFocusListener(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing; only gaining focus builds a new dialog.
		if (hasFocus) {

			// 更新手机弹出层
			UpdatePhoneDialog dialog = new UpdatePhoneDialog(
					update.activity);
			dialog.setPhone(update.currentUser.getSJHM());
			dialog.setInfo("请输入该机动车登记的手机号码，和现在需要修改成新的手机号码，如果您忘记登记手机号码，请携带身份证到所在地车管所办理！（如果登记时候没有登记手机号码，则不填原手机号）");
			dialog.setUpdateListener(new PhoneChangeConfirmCallback(this, dialog));
			dialog.setCancelListener(new PhoneChangeCancelCallback(this, dialog));

			dialog.show();

		}
	}
}
