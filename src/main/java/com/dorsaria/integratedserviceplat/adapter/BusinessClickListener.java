/*
 * Opens PayActivity for a business row with these extras: TYPE "1", the adapter's issuing office
 * as FZJG, and the item's ID, C_YWYY and C_PAY as ID, FLOWMS and FLOWJE.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.pay.PayActivity;

import java.util.Map;

class BusinessClickListener implements View.OnClickListener {
	final BusinessAdapter adapter;
	Map<String, String> item;
	String businessReason;

	public BusinessClickListener(BusinessAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
		// C_YWYY is read once, here at construction, while ID, C_PAY and the three "0" checks are
		// read when the row is clicked.
		this.businessReason = this.item.get("C_YWYY");
	}

	@Override
	public void onClick(View v) {
		// Opens the payment screen only when SHJG, SLBJ and JFBJ are all "0".
		if ("0".equals(this.item.get("SHJG")) && "0".equals(this.item.get("SLBJ")) && "0".equals(this.item.get("JFBJ"))) {
			Intent intent = new Intent(adapter.context, PayActivity.class);
			intent.putExtra("TYPE", "1");
			intent.putExtra("FZJG", adapter.issuingOffice);
			intent.putExtra("ID", item.get("ID"));
			intent.putExtra("FLOWMS", businessReason);
			intent.putExtra("FLOWJE", item.get("C_PAY"));
			adapter.context.startActivity(intent);
		}
	}
}
