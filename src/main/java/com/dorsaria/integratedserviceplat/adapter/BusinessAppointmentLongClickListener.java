/*
 * On a long press, vibrates for 20 ms and opens an UnbindDialog titled with the appointment's
 * place, date and slot, with its button text changed to 取消预约. Confirming hands the row to
 * BusinessAppointmentDialogListener.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UnbindDialog;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.Map;

class BusinessAppointmentLongClickListener implements View.OnLongClickListener {
	final BusinessAppointmentAdapter adapter;
	private final Map rowData;

	BusinessAppointmentLongClickListener(BusinessAppointmentAdapter adapter,
			Map item) {
		this.adapter = adapter;
		rowData = item;
	}

	@Override
	public boolean onLongClick(View arg0) {
		Vibrator vib = (Vibrator) adapter.context
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(20);
		
		 UnbindDialog cancelDialog = new UnbindDialog(adapter.context);  
         // This is the same conversion as the adapter's date column, so the dialog matches what
         // the row shows.
         String cdate=DateUtils.formatDate((String)rowData.get("YYRQ"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
         // The title is the place on the first line, then the formatted date and C_YYCC.
         // A missing C_YWBLDD shows as "null".
         cancelDialog.setTitle(rowData.get("C_YWBLDD") + "\n" + cdate + " " + rowData.get("C_YYCC"));
         cancelDialog.setButtonText("取消预约");
         cancelDialog.setClickListener(new BusinessAppointmentDialogListener(this, rowData));
		 cancelDialog.show();

		// Returning false leaves the event unconsumed, unlike the driver list's long-click
		// listener, which returns true.
		return false;
	}
}
