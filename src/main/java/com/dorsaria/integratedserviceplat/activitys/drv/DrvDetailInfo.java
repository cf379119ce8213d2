/*
 * Screen that shows one driver's licence record. onCreate reads the sfzmhm, xm and fzjg extras,
 * shows the name and sends a D010 service request keyed by the ID number. DrvInfoCallback then
 * sets detailMap and fills tableLayout with rows from createInfoRow. A badge on the bottom panel
 * shows a stored count for the ID number. The query button opens the violation list through
 * DrvVioClickListener, and the back button closes the screen.
 */
package com.dorsaria.integratedserviceplat.activitys.drv;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.widget.badge.BadgeView;
import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DrvDetailInfo extends BaseActivity {
	TableLayout tableLayout;
	TextView nameView;
	Button queryButton;
	Button backButton;
	Map<String, String> detailMap;
	private LinearLayout bottomPanel;
	/**
	 * The activity itself, used as the Context for views and dialogs and by the listeners and the
	 * callback to finish or start screens.
	 */
	DrvDetailInfo self = this;
	private String[] idNumbers = { "000000000000000001", "000000000000000002",
			"00000000000000003X", "000000000000000004", "000000000000000005",
			"000000000000000006", "000000000000000007", "000000000000000008",
			"000000000000000009", "000000000000000010", "000000000000000006" };
	LoadingDialog loadingDialog;
	private BadgeView badge;

	/**
	 * Builds one two-column row: the label is shown as right-aligned hint text and the content is
	 * parsed as HTML, so callers can pass font markup such as the highlighted licence status.
	 */
	final TableRow createInfoRow(String label, String content) {
		// The weighted params go to the content view, so the content takes the remaining width.
		TableRow.LayoutParams contentParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams labelParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		labelParams.weight = 1.0F;

		TextView contentView = new TextView(this.self);
		contentView.setPadding(10, 0, 0, 0);
		contentView.setTextSize(17.0F);
		contentView.setText(Html.fromHtml(content));

		TextView labelView = new TextView(this.self);
		labelView.setGravity(Gravity.RIGHT);
		labelView.setTextSize(17.0F);
		labelView.setHint(label);

		TableRow row = new TableRow(this.self);
		row.addView(labelView, contentParams);
		row.addView(contentView, labelParams);
		return row;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drv_detail);

		this.tableLayout = (TableLayout) findViewById(R.id.tbLayout);
		this.nameView = (TextView) findViewById(R.id.tvXm);
		this.queryButton = (Button) findViewById(R.id.btn);
		this.bottomPanel=(LinearLayout) findViewById(R.id.bottom_panel);
		String sfzmhm = getIntent().getStringExtra("sfzmhm");
		String name = getIntent().getStringExtra("xm");
		String fzjg = getIntent().getStringExtra("fzjg");
		this.nameView.setText(name);

		Gson gson = new Gson();
		ServiceObj serviceObj = new ServiceObj();
		// The request body is a JSON object with the single key SFZMHM; curFzjg carries the
		// issuing authority taken from the intent.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("SFZMHM", sfzmhm);
		String jsonString = gson.toJson(hashMap);
		serviceObj.functionId = "D010";
		serviceObj.sendData = jsonString;
		serviceObj.curFzjg = fzjg;

		ServiceCall serviceCall = new ServiceCall(this.self,
				serviceObj, 2);
		// DrvInfoCallback fills the table and sets detailMap, so detailMap stays null until a
		// result arrives.
		serviceCall.setCallback(new DrvInfoCallback(this));
		serviceCall.start();
		
		this.badge = new BadgeView(this.self,bottomPanel);
		// The count is stored under the ID number plus "VIOINFO". The badge shows only when the
		// count is positive, e.g. 3 displays "3".
		int ss = AppUtils.getIntPref(self,sfzmhm+"VIOINFO");
		if(ss>0) {
			this.badge.setText(String.valueOf(ss));
			this.badge.toggle(true);
		}
		// The listener reads detailMap on click, and the callback enables this button only after
		// it has loaded a record.
		this.queryButton.setOnClickListener(new DrvVioClickListener(this));
		this.backButton = (Button) findViewById(R.id.reback_btn);
		this.backButton.setOnClickListener(new DrvBackClickListener(this));
	}
}
