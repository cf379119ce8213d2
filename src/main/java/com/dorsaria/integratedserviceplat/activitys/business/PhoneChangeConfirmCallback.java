/*
 * Checks the phone-change dialog on confirm. The old number must equal the SJHM loaded into
 * fieldMap, and the new number must be non-empty; otherwise a toast appears and the dialog stays
 * open. On success the new number is written into txtSjhm, the dialog closes, and focus leaves the
 * field so the next focus can open the dialog again.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneChangeConfirmCallback implements OnUpdateActionListener {

	final PhoneChangeFocusListener focusListener;
	private final UpdatePhoneDialog dialog;

	PhoneChangeConfirmCallback(PhoneChangeFocusListener phone, UpdatePhoneDialog dialog) {
		this.focusListener = phone;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {

		// 判断原手机号码是否正确
		if (!dialog.getOldPhone().equals(
				focusListener.update.activity.fieldMap.get("SJHM"))) {
			Toast.makeText(focusListener.update.activity,
					"您输入的原手机号码不正确！", Toast.LENGTH_LONG).show();
			return;
		}else if(dialog.getNewPhone().isEmpty()){
			Toast.makeText(focusListener.update.activity,
					"请输入新的手机号码！", Toast.LENGTH_LONG).show();
			return;
		}

		focusListener.update.sjhm = focusListener.update.currentUser.getSJHM();
		focusListener.update.activity.txtSjhm.setText(dialog.getNewPhone());

		dialog.cancel();
		focusListener.update.activity.txtSjhm.clearFocus();
	}
}
