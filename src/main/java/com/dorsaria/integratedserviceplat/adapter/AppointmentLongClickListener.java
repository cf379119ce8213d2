/*
 * Handles a long press on an appointment row by vibrating for 20 ms and opening an UnbindDialog.
 * Its title is C_YWBLDD, then on a new line the reformatted YYRQ date and C_YYCC. The dialog's
 * button passes the item to a CancelDialogListener.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UnbindDialog;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.Map;

class AppointmentLongClickListener implements View.OnLongClickListener {

	/**
	 * Package-visible so CancelDialogListener can reach the adapter through this listener.
	 */
	final AppointmentAdapter adapter;
	private final Map item;

	AppointmentLongClickListener(AppointmentAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		Vibrator vibrator = (Vibrator) adapter.context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(20);

		UnbindDialog dialog = new UnbindDialog(adapter.context);
		dialog.setTitle((String) item.get("C_YWBLDD") + "\n" + DateUtils.formatDate((String)item.get("YYRQ"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日") + " " + (String)item.get("C_YYCC"));
		dialog.setButtonText("取消预约");
		dialog.setClickListener(new CancelDialogListener(this, item));
		dialog.show();

		return false;
	}
}
