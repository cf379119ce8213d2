/*
 * Lets the signed-in user change their mobile number. onCreate inflates the layout, binds the
 * inputs in initView and then wires the back button, the SMS code view and the submit button in
 * addListener, so every field exists before a listener can touch it. submit runs validateInput
 * and, only when all checks pass, sends one service request. Its JSON body comes from buildParams,
 * its header carries the SMS code and the new number, and the reply goes to
 * ChangeSjhmRequestCallback, which is given this activity.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ChangeSjhmActivity extends BaseActivity {

	private Button submitButton;
	private EditText oldPhoneInput;
	private EditText passwordInput;
	EditText newPhoneInput;
	SmsAuthCodeView smsAuthCodeView;
	LoadingDialog userInfo;
	
	/**
	 * Assigned afresh on each buildParams call, not in onCreate, so it is null until the first
	 * submit.
	 */
	Gson gson;
	/**
	 * Alias of this, used as the Context for Toasts and for the ServiceCall.
	 */
	ChangeSjhmActivity self=this;
	
	/****************************************************
	 * submit
	 ****************************************************/
	final void submit(){
		
		// Nothing is built or sent unless every check passes; on a failed check validateInput has
		// already shown its Toast.
		if(validateInput()==true){
			
	    	
			ServiceObj smsObj = new ServiceObj();			
			smsObj.functionId = "RES_T049";
			// The FZJG value is read from the current user held by IntegratedApp, as is YHDH in
			// buildParams.
			smsObj.curFzjg = IntegratedApp.getInstance().getCurrentUser().getFZJG();
			smsObj.sendData = buildParams();
			ServiceCall sc = new ServiceCall(self, smsObj, 1);
			/** 设置请求报头 */
			Header header = new Header();
			// Matches the function id given to the SMS code view's header in addListener; the two
			// strings must stay equal.
			header.setGnid("USER_UPDATESJHM");
			// The code is sent as typed, untrimmed; validateInput only checked that it is not
			// empty.
			header.setVerificationCode(smsAuthCodeView.getTxtDxyzm().getText().toString());
			header.setSjhm(newPhoneInput.getText().toString());
			sc.setHeader(header);
			sc.setCallback(new ChangeSjhmRequestCallback(this));
			sc.start();
		}
	}
	
	/****************************************************
	 * Create request parameters for server
	 ****************************************************/
	private String buildParams() {
		// Three entries: the account from the current user, the password exactly as typed, and the
		// new number. Gson turns the map into one flat JSON object string.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("YHDH", IntegratedApp.getInstance().getCurrentUser().getYHDH());		
		paramsMap.put("MM",  passwordInput.getText().toString() );
		paramsMap.put("SJHM", newPhoneInput.getText().toString());
		gson=new Gson();

		return gson.toJson(paramsMap);
	}
	
	 /****************************************************
     * 输入验证
     * @return boolean
     ****************************************************/	
    private boolean validateInput(){
    	// Checks run in a fixed order and stop at the first failure, which shows a single short
    	// Toast. isAvailable becomes true only when all five pass.
    	boolean isAvailable = false;    	
    			
    		//原手机号码
    		if(TextUtils.isEmpty(oldPhoneInput.getText().toString().trim())){
    			Toast.makeText(self, "请输入原手机号码！", Toast.LENGTH_SHORT).show();
    		}else if (!oldPhoneInput.getText().toString().trim().equals(IntegratedApp.getInstance().getCurrentUser().getSJHM())){
    			Toast.makeText(self, "原手机号码输入有误，请检查重新输入！", Toast.LENGTH_SHORT).show();
    		}else if(TextUtils.isEmpty(passwordInput.getText().toString())){
    			//密码为空
    			Toast.makeText(self, "请输入登录密码！", Toast.LENGTH_SHORT).show();
    		}else if(!AppUtils.isValidMobile(newPhoneInput.getText().toString())){
    			//新手机号	
    			Toast.makeText(self, "请填写正确新手机号码！", Toast.LENGTH_SHORT).show();
    		}else if(smsAuthCodeView.getTxtDxyzm().getText().toString().isEmpty()){
    			Toast.makeText(self, "请输入手机短信验证码！", Toast.LENGTH_SHORT).show();
    		}
    		else{ isAvailable = true;
    		}
        return isAvailable;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_sjhm);
		// initView must run before addListener, which dereferences smsAuthCodeView and
		// submitButton.
		initView();
    	addListener();
	}
	
	/****************************************************
     * 初始化界面元素
     ****************************************************/
    private void initView(){
       submitButton=(Button)findViewById(R.id.btnModify);
       oldPhoneInput=(EditText)findViewById(R.id.txtOldSjhm);
       passwordInput=(EditText)findViewById(R.id.txtMm);
       newPhoneInput=(EditText)findViewById(R.id.txtNewSjhm);
       
       smsAuthCodeView=(SmsAuthCodeView)findViewById(R.id.SmsAuthCode);
       
    }
	
    /****************************************************
     * 添加事件监听
     ****************************************************/
    private void addListener(){
    	//返回
    	((Button) findViewById(R.id.reback_btn)).setOnClickListener(new ChangeSjhmCloseListener(this));
    	//验证手机号
		Header header = new Header();
		// This header carries only the function id; submit builds its own header that adds the
		// code and number.
		header.setGnid("USER_UPDATESJHM");
		smsAuthCodeView.setHeader(header);
    	smsAuthCodeView.setOnCustomListener(new ChangeSjhmPhoneValidator(this));
    	
    	//提交按钮事件
    	submitButton.setOnClickListener(new ChangeSjhmSaveListener(this));
    	
    }
    

}
