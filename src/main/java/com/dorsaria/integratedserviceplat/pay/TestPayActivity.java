/*
 * Payment screen variant with no payment-method choice. onCreate shows the order description and
 * amount from intent extras, and submit always calls requestOrder, which sends function U003.
 * TestPayServiceCallback handles the reply and opens the bank web view directly, while handler is
 * a TestPayHandler bound to this screen.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.PreciseMath;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TestPayActivity extends BaseActivity{
	TestPayActivity self = this;
	
	private String payType;//交易类型
	private String orderId;//流水号
	private String deptCode;  //分支机构
	
	private TextView detailText;//交款明细
	private TextView amountText;//交款金额
	private Button backButton;
	private Button submitButton;
	Gson gson;
	
	/**
	 * Set by TestPayServiceCallback.onStart; null until a request starts.
	 */
	LoadingDialog loadingDialog ;
	

	/**
	 * Same payload as PayActivity's request: trade type, serial number, WAP terminal and the
	 * user's phone, with the branch code only for type "3". gson must already be set by onCreate.
	 */
	final void requestOrder(){
		ServiceObj serviceObj = new ServiceObj();
		Map mapObj = new HashMap();
		mapObj.put("JYLX", payType);
		if(payType.equals("3")){
			mapObj.put("FZJG", deptCode);
		}
		mapObj.put("ID", orderId);
		mapObj.put("ZFZD", "WAP");
		mapObj.put("MOBILEID", IntegratedApp.getInstance().getCurrentUser().getSJHM());
		String jsonStr = gson.toJson(mapObj);
		// The function id is fixed here, unlike PayActivity, where the checked option chooses it.
		serviceObj.functionId = "U003";
		serviceObj.curFzjg = deptCode;
		serviceObj.sendData = jsonStr;
		
		ServiceCall serviceCall = new ServiceCall(self,serviceObj,1);
		serviceCall.setCallback(new TestPayServiceCallback(this));
		serviceCall.start();
	}
	
	
	/**
	 * Bound to the main thread's looper because the activity is constructed on it.
	 */
	public Handler handler = new TestPayHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_detail);
		gson = new Gson();
		backButton = (Button)findViewById(R.id.reback_btn);		
		submitButton = (Button)findViewById(R.id.btnSubmit);
		detailText = (TextView)findViewById(R.id.tvJkmx);
		amountText = (TextView)findViewById(R.id.tvZfje);
		
		Intent intent = self.getIntent();
		payType = intent.getStringExtra("TYPE");
		orderId = intent.getStringExtra("ID");
		deptCode = intent.getStringExtra("FZJG");
		
		String content = "";
		double amount = 0;
		// Type "3" combines the fine FKJE with the estimated late fee ZNJ (0 when absent) via
		// PreciseMath.add2; unlike PayActivity, no extra option is shown.
		if(payType.equals("3")){
			content = intent.getStringExtra("C_WFXW")+"\n";
			content += "预计滞纳金为："+ intent.getDoubleExtra("ZNJ", 0) + "元\n";
			content += "(此滞纳金为根据手机时间算出的预计值，实际值以确认支付后的金额为准！)";
			amount = PreciseMath.add2(Double.valueOf(intent.getStringExtra("FKJE")), intent.getDoubleExtra("ZNJ", 0));
		}else{
			content = intent.getStringExtra("FLOWMS");
			// Other types need FLOWJE to be a numeric string, or Double.valueOf throws and
			// onCreate fails.
			amount = Double.valueOf(intent.getStringExtra("FLOWJE"));
		}	
		detailText.setText(content);
		amountText.setText(String.valueOf(amount)+"元");
		//注册按钮事件
		backButton.setOnClickListener(new TestPayBackClickListener(this));
		submitButton.setOnClickListener(new TestPaySubmitClickListener(this));
		
	}

	
	
}
