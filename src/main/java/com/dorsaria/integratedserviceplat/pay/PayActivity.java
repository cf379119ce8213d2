/*
 * Payment-detail screen. onCreate reads the order from intent extras, shows the description and
 * total, and wires the back and submit buttons. Submit turns the checked radio button into a
 * function id, and requestOrder sends the order as JSON through ServiceCall, with
 * PayServiceCallback handling the reply. That callback either opens one of two web-view screens
 * via openWebView or openCcbWebView, or starts a background request whose result reaches handler
 * on the main thread. The callback, handler and listeners all use this activity's shared fields:
 * gson, loadingDialog, the radio buttons and self.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.PreciseMath;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PayActivity extends BaseActivity{
	PayActivity self = this;
	
	private String payType;//交易类型
	private String orderId;//流水号
	private String deptCode;  //分支机构
	
	private TextView detailText;//交款明细
	private TextView amountText;//交款金额
	private Button backButton;
	private Button submitButton;
	Gson gson;
	RadioButton sjzfRadio;
	RadioButton jhwyRadio;
	RadioButton weChatRadio;
	
	/**
	 * Created in onCreate; it only holds the context.
	 */
	private PayLoader loader = null;
	
	/**
	 * Created by PayServiceCallback.onStart and dismissed by the callback or PayHandler; null
	 * until the first request starts.
	 */
	LoadingDialog loadingDialog ;
	
	private List<BasicNameValuePair> params ;
	
	/**
	 * Builds the request: JYLX trade type, ID serial number, ZFZD fixed to WAP, and MOBILEID from
	 * the current user, plus FZJG only for type "3". gson is set in onCreate, so this must run
	 * after it.
	 */
	final void requestOrder(String functionId){
		ServiceObj serviceObj = new ServiceObj();
		Map mapObj = new HashMap();
		mapObj.put("JYLX", payType);
		// payType comes from the TYPE extra; if that extra is missing, equals throws here.
		if(payType.equals("3")){
			mapObj.put("FZJG", deptCode);
		}
		mapObj.put("ID", orderId);
		mapObj.put("ZFZD", "WAP");
		mapObj.put("MOBILEID", IntegratedApp.getInstance().getCurrentUser().getSJHM());
		String jsonStr = gson.toJson(mapObj);
		serviceObj.functionId = functionId;
		serviceObj.curFzjg = deptCode;
		serviceObj.sendData = jsonStr;
		
		// The callback keeps functionId so the reply is routed to the matching payment path.
		ServiceCall serviceCall = new ServiceCall(self,serviceObj,1);
		serviceCall.setCallback(new PayServiceCallback(this, functionId));
		serviceCall.start();
	}
	
	final void openWebView(final String result){
		// The TypeToken subclass captures Map<String, String>, so Gson builds a string map.
		Type type = new PayMapTypeToken(this).getType();	
		Map<String, String> payResult = gson.fromJson(result, type);
		Intent intent= new Intent();
		intent.setClass(self, WebViewAcitivity.class); 
		// Only the TOKEN entry is forwarded; WebViewAcitivity later splits it into URL and
		// SESSIONID.
		String token = payResult.get("TOKEN");
		intent.putExtra("TOKEN", token);
		startActivity(intent);
	}
	
	final void openCcbWebView(final String token){
		Intent intent= new Intent();
		intent.setClass(self, CCBWebViewAcitivity.class); 
		intent.putExtra("TOKEN", token);
		startActivity(intent);
	}
	
	/**
	 * Built during construction on the main thread, so its messages are handled there;
	 * PayResultRunnable posts to it from a worker thread.
	 */
	public Handler handler = new PayHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_detail);
		gson = new Gson();
		backButton = (Button)findViewById(R.id.reback_btn);		
		submitButton = (Button)findViewById(R.id.btnSubmit);
		detailText = (TextView)findViewById(R.id.tvJkmx);
		amountText = (TextView)findViewById(R.id.tvZfje);
		sjzfRadio = (RadioButton)findViewById(R.id.rbSjzf);
		jhwyRadio = (RadioButton)findViewById(R.id.rbJhwy);
		weChatRadio = (RadioButton)findViewById(R.id.rbWeChat);
		Intent intent = self.getIntent();
		payType = intent.getStringExtra("TYPE");
		orderId = intent.getStringExtra("ID");
		deptCode = intent.getStringExtra("FZJG");
		
		String content = "";
		double amount = 0;
		// For type "3", the fine FKJE and the estimated late fee ZNJ (0 when absent) are combined
		// by PreciseMath.add2, and the third payment option is made visible.
		if(payType.equals("3")){
			content = intent.getStringExtra("C_WFXW")+"\n";
			content += "预计滞纳金为："+ intent.getDoubleExtra("ZNJ", 0) + "元\n";
			content += "(此滞纳金为根据手机时间算出的预计值，实际值以确认支付后的金额为准！)";
			amount = PreciseMath.add2(Double.valueOf(intent.getStringExtra("FKJE")), intent.getDoubleExtra("ZNJ", 0));
			jhwyRadio.setVisibility(View.VISIBLE);
		}else{
			content = intent.getStringExtra("FLOWMS");
			// Other types show FLOWMS and parse FLOWJE; Double.valueOf throws if that extra is
			// missing or not a number.
			amount = Double.valueOf(intent.getStringExtra("FLOWJE"));
		}	
		detailText.setText(content);
		amountText.setText(String.valueOf(amount)+"元");
		loader = new PayLoader(self);
		params = new ArrayList();
		//注册按钮事件
		backButton.setOnClickListener(new PayBackClickListener(this));
		submitButton.setOnClickListener(new PaySubmitClickListener(this));
		
	}
}
