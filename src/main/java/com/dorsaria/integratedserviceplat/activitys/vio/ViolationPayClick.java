/*
 * Decides whether the violation in resultMap can be paid and, if so, opens PayActivity with its
 * details. An already paid violation (JKBJ "1") or a JDSBH without the prefix "34" stops with a
 * message dialog. Otherwise the fine, its decision number and a ZNJ value are sent, with ZNJ
 * computed by AppUtils.decayValue from the fine, the CLSJ time and the current time.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.pay.PayActivity;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.Date;

class ViolationPayClick implements View.OnClickListener {
	final VioViolationActivity violationActivity;

	ViolationPayClick(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}

	@Override
	public void onClick(View v) {
		// resultMap must hold JKBJ, JDSBH, C_WFXW, FKJE and CLSJ from an earlier query. A missing
		// JKBJ, or a JDSBH shorter than two characters, throws here.
		if (violationActivity.resultMap.get("JKBJ").equals("1")) {
			MessageDialogHelper dialog = new MessageDialogHelper(violationActivity.activity);
			dialog.showMessage("已交款，无需再次交款！");
			return;
		} else {
			// only decisions whose number starts with the province code can be paid here
			String prefix = violationActivity.resultMap.get("JDSBH").substring(0, 2);
			if (!prefix.equals("34")) {
				MessageDialogHelper dialog = new MessageDialogHelper(violationActivity.activity);
				dialog.showMessage("只能缴纳本省违法缴款，详情咨询车管所！");
			} else {
				Intent intent = new Intent(violationActivity.activity, PayActivity.class);
				intent.putExtra("TYPE", "3");
				// cityCode is the DMZ picked in the city dialog through CodeChoiceClick.
				intent.putExtra("FZJG", violationActivity.cityCode);
				intent.putExtra("ID", violationActivity.resultMap.get("JDSBH"));
				intent.putExtra("C_WFXW", violationActivity.resultMap.get("C_WFXW"));
				intent.putExtra("FKJE", violationActivity.resultMap.get("FKJE"));
				// FKJE must parse as a double and CLSJ must match yyyy-MM-dd HH:mm:ss; ZNJ carries
				// whatever decayValue returns for those inputs and the current time.
				intent.putExtra("ZNJ", AppUtils.decayValue(
						Double.valueOf(violationActivity.resultMap.get("FKJE")).doubleValue(),
						DateUtils.parseDate(violationActivity.resultMap.get("CLSJ"),
								"yyyy-MM-dd HH:mm:ss"), new Date(System.currentTimeMillis())));
				violationActivity.startActivity(intent);
			}
		}
	}
}
