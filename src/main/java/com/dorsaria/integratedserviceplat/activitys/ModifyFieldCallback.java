/*
 * Checks the edited value for the field that the dialog title names, writes it into the in-memory
 * user, closes the dialog and sends the whole user as JSON through a ServiceCall whose reply goes
 * to UpdateInfoCallback.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.OnUpdateActionListener;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

/**
 * Update action of the field edit dialog: the title names the field, which is set on the user and
 * sent to the server with the whole profile (RES_T012).
 */
class ModifyFieldCallback implements OnUpdateActionListener {
	final PersonalInfoActivity activity;
	private final String title;
	private final UpdatePhoneDialog dialog;

	ModifyFieldCallback(PersonalInfoActivity activity, String title, UpdatePhoneDialog dialog) {
		this.activity = activity;
		this.title = title;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		String value = dialog.getNewPhone().trim();
		// Any title other than the e-mail one is treated as the address, so a new editable field
		// needs its own branch here.
		if (title.equals("电子邮箱")) {
			if (!AppUtils.isValidEmail(value)) {
				Toast.makeText(activity.self, "请输入正确的电子邮箱！", Toast.LENGTH_LONG).show();
				return;
			}
			// The user object changes before the server answers, so it keeps the new value even
			// when the save later fails.
			activity.user.setDZYX(value);
		} else {
			// The address only has to be non-empty after trimming; three spaces, for example,
			// become "" and are refused.
			if (value.isEmpty()) {
				Toast.makeText(activity.self, "请输入详细地址！", Toast.LENGTH_LONG).show();
				return;
			}
			activity.user.setLXZSXXDZ(value);
		}
		// The dialog closes only once the value passes, so a refused value leaves it open for
		// another try.
		dialog.cancel();
		ServiceObj obj = new ServiceObj();
		obj.functionId = "RES_T012";
		obj.sendData = new Gson().toJson(activity.user);
		ServiceCall modifyUser = new ServiceCall(activity.self, obj, 1);
		modifyUser.setCallback(new UpdateInfoCallback(activity));
		modifyUser.start();
	}
}
