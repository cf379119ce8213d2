/*
 * Shows the details of one vehicle, chosen by the plate type, plate number and issuing office
 * passed in the launching intent. onCreate shows a badge with a stored count, then sends a "V010"
 * request through ServiceCall, and VehInfoCallback fills the table from the reply. The fields have
 * package access so that the listener and callback classes in this package can read and write
 * them: progressDialog, vehicleInfo, infoTable, violationButton and badgeView. vehicleInfo is set
 * only when the reply arrives, so the violation-list listener depends on the callback having run
 * first.
 */
package com.dorsaria.integratedserviceplat.activitys.veh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.widget.badge.BadgeView;
import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VehDetailInfo extends BaseActivity {

	BadgeView badgeView;
	TableLayout infoTable ;
	TextView plateText ;
	Button  backButton, violationButton ;
	com.dorsaria.integratedserviceplat.dialog.LoadingDialog progressDialog ;
	Map<String, String> vehicleInfo ;
	/**
	 * Self-reference that the helper classes use, as activity.activity, when they need the
	 * Activity as a Context or to call finish.
	 */
	VehDetailInfo activity = this ;
	private LinearLayout bottomPanel ;


	/**
	 * The label is set as a hint rather than as text, so it is drawn in the hint style. The value
	 * goes through Html.fromHtml, which lets the callback pass a font-colour tag for the status
	 * row.
	 */
	final TableRow createRow(String label, String value){

		TableRow.LayoutParams p = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		// Weight 1 goes only on the label cell, so the label column takes the spare row width and
		// the value keeps its wrapped width.
		p.weight = 1 ;

		TableRow.LayoutParams p1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		TextView tv2 = new TextView(activity);
		tv2.setPadding(10, 0, 0, 0);
		tv2.setTextSize(17);
		tv2.setText(Html.fromHtml(value));
		TextView tv1 = new TextView(activity);
		tv1.setTextSize(17);
		tv1.setHint(label);

		TableRow tr = new TableRow(activity);
		tr.addView(tv1, p);
		tr.addView(tv2, p1);

		return tr ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_detail);
		infoTable = (TableLayout)findViewById(R.id.tbLayout) ;
		plateText = (TextView)findViewById(R.id.tvHphm);
		backButton = (Button)findViewById(R.id.reback_btn) ;
		violationButton = (Button)findViewById(R.id.btn) ;
		bottomPanel = (LinearLayout)findViewById(R.id.bottom_panel);

		backButton.setOnClickListener(new VehFinishClickListener(this));

		Intent intent = getIntent();
		String hpzl = intent.getStringExtra("hpzl");
		String hphm = intent.getStringExtra("hphm");
		String fzjg = intent.getStringExtra("fzjg");
		// The badge is anchored to the bottom panel that holds the violation button.
		badgeView = new BadgeView(activity, bottomPanel);

		// The preference key joins type, number and a fixed suffix. For example, hpzl "02" and
		// hphm "A1" read "02A1SURINFO". The badge is shown only when that stored count is
		// positive.
		int mesNum = com.dorsaria.integratedserviceplat.util.AppUtils.getIntPref(activity,
				hpzl + hphm + "SURINFO");
		if(mesNum > 0){
			badgeView.setText(String.valueOf(mesNum));
			badgeView.toggle(true);
		}

		violationButton.setOnClickListener(new VehViolationListClickListener(this));

		// A fixed region character is put in front of the plate number from the intent.
		plateText.setText("皖" + hphm );

		Gson gson = new Gson();
		ServiceObj sendObj = new ServiceObj();
		// The request body is JSON with keys HPZL and HPHM. The issuing office travels separately
		// in curFzjg.
		Map<String, String> sendMap = new HashMap<String, String>();
		sendMap.put("HPZL", hpzl);
		sendMap.put("HPHM", hphm);
		String sendData = gson.toJson(sendMap);
		sendObj.functionId = "V010";
		sendObj.sendData = sendData;
		sendObj.curFzjg = fzjg;

		ServiceCall sc = new ServiceCall(activity, sendObj, 2);
		// The callback must be set before start, so that its onStart can create the dialog that
		// the later callbacks dismiss.
		sc.setCallback(new VehInfoCallback(this));
		sc.start();
	}

}
