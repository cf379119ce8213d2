/*
 * Opens PayActivity for the violation handled on the VioChuLi screen. It sends TYPE "3",
 * issuingOffice as FZJG, the supervisionCode that HandleCallback stored as ID, violationAct,
 * fineAmount and a ZNJ of 0.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.pay.PayActivity;

class PayFineClick implements View.OnClickListener {
	final VioChuLi vioChuLi;

	PayFineClick(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(vioChuLi.activity, PayActivity.class);
		intent.putExtra("TYPE", "3");
		intent.putExtra("FZJG", vioChuLi.issuingOffice);
		intent.putExtra("ID", vioChuLi.supervisionCode);
		intent.putExtra("C_WFXW", vioChuLi.violationAct);
		intent.putExtra("FKJE", vioChuLi.fineAmount);
		intent.putExtra("ZNJ", 0);
		vioChuLi.activity.startActivity(intent);
	}
}
