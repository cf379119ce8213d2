/*
 * Shows the drivers bound to the signed-in user in a pull-to-refresh list. onCreate reads cached
 * rows from NetSysUserDao, uses their GXSJ stamps to decide whether to ask the server again, drops
 * rows whose JLZT is "2", and hands the rest to BindDriverAdapter. loadData sends the RES_T020
 * request keyed by the user's YHDH, and DrvListRequestCallback receives the reply together with
 * the isAutonomous flag. The DAO opened in onCreate is closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {
   
	EditText accountInput;
	EditText phoneInput;
	private EditText smsCodeInput;
	
	private EditText passwordInput;
	private EditText confirmInput;
	
	/**
	 * 第一个布局
	 */
	LinearLayout validateLayout;
	/**
	 * 第二个布局
	 */
	LinearLayout infoLayout;
	private Button nextButton;
	private Button backButton;
	private Button submitButton;
	
	LoadingDialog userInfo;
	
	private CodeDao orgHelper;
	
	/**
	 * Not assigned in this class; resetPassword reads its FZJG entry, so it must hold a map before
	 * a reset is submitted.
	 */
	Map<String, String> fields;
	
	ForgetPwdActivity self=this;
	
	/**
	 * Created with the activity, unlike the other helpers, so both request methods can use it at
	 * any time.
	 */
	Gson gson=new Gson();
	
	/************************************************
	 * 获取短信验证码
	 ************************************************/
	final void requestSmsCode() {

		ServiceObj smsObj = new ServiceObj();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("YHDH", accountInput.getText().toString());
		String jsonMap = gson.toJson(paramsMap);
		smsObj.functionId = "RES_T010";
		// Unlike resetPassword, which takes FZJG from fields, this request takes its value from
		// CodeDao.
		smsObj.curFzjg = orgHelper.queryRandomCode();
		smsObj.sendData = jsonMap;
		ServiceCall sc = new ServiceCall(self, smsObj, 2);
		sc.setCallback(new ResetPwdCheckCallback(this));
		sc.start();
	}


	/************************************************
	 * 重置密码
	 ************************************************/
	final void resetPassword(){
		// 进行校验用户密码
		if(AppUtils.isValidPassword(passwordInput.getText().toString())==false){
			Toast.makeText(self, "密码长度在6~20 之间，只能包含字母、数字和下划线！", Toast.LENGTH_LONG).show();
			return;
		}
		String password = passwordInput.getText().toString();
		String confirmPassword = confirmInput.getText().toString();
		// The confirmation must match exactly, untrimmed; an empty password is rejected here as
		// well.
		if (password.isEmpty() || password.equals("")
				|| !password.equals(confirmPassword)) {
			Toast.makeText(self, "两次输入的密码不相同！", Toast.LENGTH_LONG).show();
			return;
		}
		
		ServiceObj loginRequest = new ServiceObj();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("YHDH", accountInput.getText().toString());
		paramsMap.put("MM", passwordInput.getText().toString());
		String jsonMap = gson.toJson(paramsMap);
		loginRequest.sendData = jsonMap;
		loginRequest.functionId = "RES_T040";
		// Throws NullPointerException if fields is still null at this point.
		loginRequest.curFzjg=fields.get("FZJG");
		ServiceCall sc = new ServiceCall(self, loginRequest, 1);
		/** 设置请求头 ***/
		Header header = new Header();
		header.setGnid("USER_RESETPWD");
		// The SMS code and phone number are sent as typed, with no check in this method that
		// either is filled.
		header.setVerificationCode(smsCodeInput.getText().toString());
		header.setSjhm(phoneInput.getText().toString());
		sc.setHeader(header);
		sc.setCallback(new ResetPwdCallback(this));
		sc.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		initView();
	    addListener();
	}
	
	/****************************************************
     * 初始化界面元素
     ****************************************************/
    private void initView(){
    	accountInput=(EditText)findViewById(R.id.txtYhdh);
    	phoneInput=(EditText)findViewById(R.id.txtSjhm);
    	smsCodeInput=(EditText)findViewById(R.id.txtSmsYzm);
    	
    	passwordInput=(EditText)findViewById(R.id.txtMM);
    	confirmInput=(EditText)findViewById(R.id.txtConfirmMM);
    	
    	validateLayout=(LinearLayout)findViewById(R.id.layout_validate);
    	infoLayout=(LinearLayout)findViewById(R.id.layout_info);
    	
    	nextButton=(Button)findViewById(R.id.btnNext);
    	backButton=(Button)findViewById(R.id.btnBack);
    	submitButton=(Button)findViewById(R.id.btnSubmit);
    }
    
    /****************************************************
     * 添加事件监听
     ****************************************************/
    private void addListener(){
    	//返回
    	((Button) findViewById(R.id.reback_btn)).setOnClickListener(new ForgetPwdBackListener(this));
    	//返回按钮
    	backButton.setOnClickListener(new ForgetPwdSmsVisibilityListener(this));
    	//下一步按钮
    	nextButton.setOnClickListener(new ForgetPwdNextListener(this));
    	//确认修改密码
    	submitButton.setOnClickListener(new ForgetPwdSubmitListener(this));
    	
    	// Created here rather than in initView; requestSmsCode and onDestroy both rely on it.
    	orgHelper = new CodeDao(self);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy run even when addListener never created the DAO.
		if (orgHelper != null) {
			orgHelper.close();
		}
	};
}
