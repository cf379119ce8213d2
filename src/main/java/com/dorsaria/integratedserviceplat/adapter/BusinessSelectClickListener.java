/*
 * Starts PayActivity for a record that awaits payment, passing type "2", the adapter's issuing
 * office, the record ID, the flow title and C_PAY as the amount.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.pay.PayActivity;

import java.util.Map;

class BusinessSelectClickListener implements View.OnClickListener {
	final BusinessSelectAdapter owner;
	Map<String, String> rowData;
	String flowMessage;

	public BusinessSelectClickListener(BusinessSelectAdapter owner, Map data,
			String msg) {
		this.owner = owner;
		this.rowData = data;
		this.flowMessage = msg;
	}

	@Override
	public void onClick(View v) {
		// Only when SHJG, SLBJ and JFBJ are all "0" does a click do anything; otherwise it is
		// ignored.
		if ("0".equals(rowData.get("SHJG"))
				&& "0".equals(rowData.get("SLBJ")) && "0".equals(rowData.get("JFBJ"))) {
			Intent it = new Intent(owner.context, PayActivity.class);
			it.putExtra("TYPE", "2"); 
			
			it.putExtra("FZJG", owner.issuingOffice);
			it.putExtra("ID", rowData.get("ID"));
			it.putExtra("FLOWMS", flowMessage);
			it.putExtra("FLOWJE", rowData.get("C_PAY"));
			owner.context.startActivity(it); 
		}
	}
}
