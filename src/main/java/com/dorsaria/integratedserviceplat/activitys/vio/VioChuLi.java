/*
 * Screen for handling one violation. onCreate binds the views and wires the pay, driver-choice,
 * back and verify listeners. When the intent's "type" is "infos", it copies the violation fields
 * from the extras and displays them. It then calls loadResources, which sends "RES_T020" with the
 * user's YHDH under the user's issuing office; BindDriverCallback handles the reply. Most fields
 * have package access so that those helper classes can read them and fill them in, such as
 * idNumberView, archiveInput, rows and progressDialog.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VioChuLi extends BaseActivity {

	private TextView plateView ,
			 timeView, addressView, behaviorView , fineView ;
	TextView idNumberView , statusView;
	EditText archiveInput ;
	Button handleButton , payButton ;
	/**
	 * Captured once, when the activity instance is created. Later changes to the app's current
	 * user are not seen by this screen.
	 */
	NetSysUser currentUser = IntegratedApp.getInstance().getCurrentUser();
	LoadingDialog progressDialog ;
	String supervisionCode, violationAct, fineAmount, serialNo, issuingOffice;
	private String plateNumber, violationAddress,
		violationTime, paymentFlag, processFlag, deductPoints;
	String[] reservedArray;
	String[] options;
	String reservedText ;
	String reservedText2 ;
	VioChuLi activity = this;
	List<Map<String, String>> rows ;


	/**
	 * Checks the driver ID text first, then the archive number. It toasts only the first empty
	 * field and returns false. It returns true only when both are non-empty.
	 */
	final boolean validateInput(){
		boolean was = false ;
		if(activity.idNumberView.getText().toString().isEmpty()){
			Toast.makeText(activity, "请选择驾驶人！", Toast.LENGTH_LONG).show();
		}else if(activity.archiveInput.getText().toString().isEmpty()){
			Toast.makeText(activity, "请输入档案编号！", Toast.LENGTH_LONG).show();
		}else{
			was = true ;
		}
		return was ;
	}

	/**
	 * The request carries only the user's YHDH as JSON, and the user's FZJG is the target office.
	 */
	private void loadResources(){
		ServiceObj sendObj = new ServiceObj();
		Gson gson = new Gson();
		Map<String, String> sendMap = new HashMap<String, String>();
		sendMap.put("YHDH", currentUser.getYHDH());
		String sendData = gson.toJson(sendMap);
		sendObj.functionId = "RES_T020" ;
		sendObj.sendData = sendData ;
		sendObj.curFzjg = currentUser.getFZJG();
		ServiceCall sc = new ServiceCall(activity, sendObj, 2);
		sc.setCallback(new BindDriverCallback(this));
		sc.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.vio_chuli);
		plateView = (TextView)findViewById(R.id.tvHphm);
		idNumberView = (TextView)findViewById(R.id.tvSfzmhm);
		timeView = (TextView)findViewById(R.id.tvWfsj);
		addressView = (TextView)findViewById(R.id.tvWfdz);
		behaviorView = (TextView)findViewById(R.id.Wfxw);
		fineView = (TextView)findViewById(R.id.Cfjg);
		statusView = (TextView)findViewById(R.id.Clzt);
		archiveInput = (EditText)findViewById(R.id.txtDabh);
		handleButton = (Button)findViewById(R.id.btn_CL);
		payButton = (Button)findViewById(R.id.btn_JK);
		payButton.setOnClickListener(new PayFineClick(this));
		idNumberView.setOnClickListener(new ChooseDriverClick(this));

		Intent intent = activity.getIntent();
		String type = intent.getStringExtra("type");
		// For any other type, the violation fields stay null and the text views keep their layout
		// text.
		if(type.equals("infos")){
			issuingOffice = intent.getStringExtra("FZJG");
			supervisionCode = intent.getStringExtra("JDSBH");
			plateNumber = intent.getStringExtra("HPHM");
			violationAddress = intent.getStringExtra("WFDZ");
			violationTime = intent.getStringExtra("WFSJ");
			violationAct = intent.getStringExtra("C_WFXW");
			paymentFlag = intent.getStringExtra("C_JKBJ");
			processFlag = intent.getStringExtra("C_CLBJ");
			deductPoints = intent.getStringExtra("WFJFS");
			fineAmount = intent.getStringExtra("FKJE");
			serialNo = intent.getStringExtra("XH");

			plateView.setText(plateNumber);
			timeView.setText(violationTime);
			addressView.setText(violationAddress);
			behaviorView.setText(violationAct);
			// Combines points and amount into one line. For example, "3" and "200" become a
			// sentence deducting 3 points with a fine of 200.
			fineView.setText("扣" + deductPoints + "分，罚款" + fineAmount + "元");
			statusView.setText(processFlag);
		}

		Button backButton = (Button)findViewById(R.id.reback_btn);
		backButton.setOnClickListener(new VioFinishClickListener(this));
		handleButton.setOnClickListener(new VerifyClick(this));
		// Called last, after every listener is attached, so that the reply can work with a fully
		// wired screen.
		loadResources();
	}

}
