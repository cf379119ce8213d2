/*
 * Payment screen for one violation, filled entirely from intent extras: JDSBH, HPHM, WFDZ, WFSJ,
 * C_WFXW, C_JKBJ, C_CLBJ, WFJFS and FKJE. Each value is shown after a fixed label. onCreate sends
 * no network request. The back and pay buttons are handled by JiaoKuanBackClick and
 * JiaoKuanPayClick.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;

public class VioJiaoKuan extends BaseActivity {

	private TextView plateView , timeView, addressView, behaviorView , fineView , statusView;
	private Button payButton ;
	VioJiaoKuan activity = this;
	private String superviseNo, plateNumber, violationAddress,
		violationTime, violationAct,paymentFlag,processFlag,deductPoints,fineAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.vio_jiaokuan);
		Button backButton = (Button)findViewById(R.id.reback_btn);
		backButton.setOnClickListener(new JiaoKuanBackClick(this));

		plateView = (TextView)findViewById(R.id.tvHphm);
		timeView = (TextView)findViewById(R.id.tvWfsj);
		addressView = (TextView)findViewById(R.id.tvWfdz);
		behaviorView = (TextView)findViewById(R.id.Wfxw);
		fineView = (TextView)findViewById(R.id.Cfjg);
		statusView = (TextView)findViewById(R.id.Clzt);
		payButton = (Button)findViewById(R.id.btn_JK);
		payButton.setOnClickListener(new JiaoKuanPayClick(this));

		// Extras missing from the intent stay null, and string concatenation then displays them as
		// the text "null".
		Intent intent = activity.getIntent();
		superviseNo = intent.getStringExtra("JDSBH");
		plateNumber = intent.getStringExtra("HPHM");
		violationAddress = intent.getStringExtra("WFDZ");
		violationTime = intent.getStringExtra("WFSJ");
		violationAct = intent.getStringExtra("C_WFXW");
		paymentFlag = intent.getStringExtra("C_JKBJ");
		processFlag = intent.getStringExtra("C_CLBJ");
		deductPoints = intent.getStringExtra("WFJFS");
		fineAmount = intent.getStringExtra("FKJE");

		plateView.setText("违法机动车：" + plateNumber);
		timeView.setText("违法时间：" + violationTime);
		addressView.setText("违法地址：" + violationAddress);
		behaviorView.setText("违法行为：" + violationAct);
		// Points and amount are appended without units. For example, "3" and "200" give the label
		// followed by "扣3，罚款200".
		fineView.setText("处罚结果：扣" + deductPoints + "，罚款" + fineAmount);
		// The status line uses paymentFlag, the C_JKBJ value, not processFlag.
		statusView.setText("处理状态：" + paymentFlag);
	}

}
