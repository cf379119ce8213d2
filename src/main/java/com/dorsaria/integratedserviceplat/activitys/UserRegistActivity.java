/*
 * Collects a new user's registration form, validates it field by field and serializes it to JSON.
 * onCreate wires the views and tags the embedded SmsAuthCodeView with the USER_REG function id. It
 * also loads every dictionary code into the parallel lists frmCodes and frmCodeNames, then
 * attaches the submit, city-pick and SMS listeners. validateForm stops at the first bad field with
 * a toast. Only when every field passes does it build a NetSysUser and leave its JSON in
 * requestJson.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.IdCardValidator;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.List;

public class UserRegistActivity extends BaseActivity {
	EditText userNameEdit, passwordEdit, confirmPasswordEdit;// 用户名,密码,确认密码
	EditText idCardEdit, phoneEdit, emailEdit, addressEdit;// 身份证,联系电话,邮箱,住所地址
	TextView cityTextView,districtTextView;// 城市，区县
	Button registerButton = null;

	/**
	 * Alias for this, used as the Context for toasts.
	 */
	UserRegistActivity activity = this;// 当前activity
	EditText realNameEdit;// 姓名

	/**
	 * Filled only by a fully successful validateForm and null until then.
	 */
	String requestJson = null;// 请求的json串
	CodeDao frmCodeDao = null;// 字典dao
	SmsAuthCodeView smsAuthCodeView;

	/**
	 * Sent as SFZMMC, and always "A" because nothing in this class reassigns it.
	 */
	private String idCardType = "A";// 证件类型
	List<Frm_code> frmCodes = null;
	/**
	 * frmCodeNames[i] holds the DMSM3 of frmCodes.get(i); it stays null when the dictionary is
	 * empty.
	 */
	String[] frmCodeNames = null;
	/**
	 * Empty until a city is chosen; validateForm rejects an empty value.
	 */
	String branchCode = "";// 当前所在市代码
	// 备用区域表
	List<Frm_code> spareFrmCodes = null;
	String[] spareFrmCodeNames = null;// 市名称列表
	String districtCode = null;

	LoadingDialog loadingDialog;// 进度框

	/**
	 * 表单校验
	 * 
	 * @return true/false
	 */
	final Boolean validateForm() {
		// Checks run in form order and return at the first failure, so each submit shows at most
		// one toast.
		if (!AppUtils
				.isValidUsername(userNameEdit.getText().toString())) {
			Toast.makeText(
					activity,
					"用户名只能含有汉字、数字、字母、下划线"
							+ "不能以下划线开头和结尾,"
							+ "长度在3到15位之间！",
					Toast.LENGTH_LONG).show();
			return false;
		}
		if (!AppUtils.isChineseName(realNameEdit
				.getText().toString())) {
			Toast.makeText(activity, "姓名只能填写汉字！",
					Toast.LENGTH_LONG).show();
			return false;
		}
		if(!AppUtils.isValidPassword(passwordEdit.getText().toString())){
			Toast.makeText(activity, "密码长度在6~20 之间，只能包含字母、数字和下划线！",
					Toast.LENGTH_LONG).show();
			return false;
		}else{
			String pwd = passwordEdit.getText().toString();
			String pwdConfirm = confirmPasswordEdit.getText().toString();
			// Reached only after the password passes isValidPassword; a mismatch with the
			// confirmation, such as "abc123" against "abc124", fails here.
			if (pwd.isEmpty() || pwd.equals("") || !pwd.equals(pwdConfirm)){
				// 两次输入密码不相同
				Toast.makeText(activity, "两次输入的密码不相同！",
						Toast.LENGTH_LONG).show();
				return false;
			}
		}
		{
			String sfzmhm = idCardEdit.getText().toString();
			if (TextUtils.isEmpty(sfzmhm)) {
				Toast.makeText(activity, "请填写身份证明号码！",
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				// 验证身份证号码
				IdCardValidator idCardValidator = new IdCardValidator();
				// A ParseException from the validator is handled like an invalid number: it is
				// logged, shown in a toast and rejected.
				try {
					if (!idCardValidator.validate(sfzmhm)) {
						Toast.makeText(activity, "不是有效的身份证明号码！",
								Toast.LENGTH_LONG).show();
						return false;
					}
				} catch (ParseException e) {
					e.printStackTrace();
					Toast.makeText(activity, "错误：不是有效的身份证明号码！",
							Toast.LENGTH_LONG).show();
					return false;
				}
			}
		}
		if(TextUtils.isEmpty(branchCode)){
			Toast.makeText(activity, "选择所在城市！",
					Toast.LENGTH_LONG).show();
			return false;
		}else if(TextUtils.isEmpty(districtTextView.getText().toString())){
			Toast.makeText(activity, "选择区/县！",
					Toast.LENGTH_LONG).show();
			return false;
		}else if(TextUtils.isEmpty(addressEdit.getText().toString())){
			Toast.makeText(activity, "请填写住所地址！",
					Toast.LENGTH_LONG).show();
			return false;
		}else if (!AppUtils.isValidMobile(phoneEdit.getText()
				.toString())) {
			// 检验手机号码是否规范
			Toast.makeText(activity, "请填写正确手机号码！",
					Toast.LENGTH_LONG).show();
			return false;
		} else if(smsAuthCodeView.getTxtDxyzm().getText()
				.toString().isEmpty()){
			Toast.makeText(activity, "请输入手机短信验证码！",
					Toast.LENGTH_LONG).show();
			return false;
		}else {
			// 验证通过,生成提交表单
			NetSysUser user = new NetSysUser();
			Gson gson = new Gson();
			user.setYHDH(userNameEdit.getText().toString());
			user.setXM(realNameEdit.getText().toString());
			user.setMM(passwordEdit.getText().toString());
			user.setSFZMMC(idCardType);
			user.setYHLX("1");
			// The ID number is upper-cased again here, matching the input filter set in onCreate,
			// so a trailing "x" is sent as "X".
			user.setSFZMHM(idCardEdit.getText().toString()
					.toUpperCase());
			user.setSJHM(phoneEdit.getText().toString());
			user.setDZYX(emailEdit.getText().toString());
			user.setFZJG(this.branchCode);
			user.setLXZSXZQH(districtCode);
			// Joins the fixed province prefix, the city text followed by "市", the district text
			// and the street address, with no separators between them.
			user.setLXZSXXDZ("安徽省" + cityTextView.getText().toString() + "市" + districtTextView.getText().toString() + addressEdit.getText().toString());
			user.setZT("1");
			// requestJson is replaced only on full success, so a failed validation leaves the
			// previous value in place.
			this.requestJson = gson.toJson(user);
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.setContentView(R.layout.user_regist);

		userNameEdit = (EditText) super.findViewById(R.id.userName);
		realNameEdit = (EditText) super.findViewById(R.id.userXM);
		passwordEdit = (EditText) super.findViewById(R.id.userPsw);
		confirmPasswordEdit = (EditText) super
				.findViewById(R.id.userPsw2);
		idCardEdit = (EditText) super
				.findViewById(R.id.userSFZMHM);
		phoneEdit = (EditText) super.findViewById(R.id.userSJHM);

		cityTextView = (TextView) super.findViewById(R.id.userFZJG);// 城市
		emailEdit = (EditText) super.findViewById(R.id.userDZYX);
		districtTextView = (TextView) super.findViewById(R.id.userLXZSXZQH);
		addressEdit = (EditText) super
				.findViewById(R.id.userLXZSXXDZ);
		registerButton = (Button) super.findViewById(R.id.btn_regist);
		smsAuthCodeView = (SmsAuthCodeView) findViewById(R.id.SmsAuthCode);
		// Tags the SMS widget's requests with the USER_REG function id.
		Header header = new Header();
		header.setGnid("USER_REG");
		smsAuthCodeView.setHeader(header);
		// Upper-cases ID numbers as they are typed.
		AppUtils.setUpperCaseFilter(this.idCardEdit);
		// 代码表填充
		// 全部字典
		frmCodeDao = new CodeDao(this);
		// Loads the whole code dictionary; the DAO stays open until onDestroy closes it.
		frmCodes = frmCodeDao.queryAllCodes();
		if (frmCodes.size() > 0) {
			frmCodeNames = new String[frmCodes.size()];
			for (int i = 0; i < frmCodes.size(); i++) {
				frmCodeNames[i] = frmCodes.get(i).getDMSM3();
			}
		}

		// 注册
		registerButton.setOnClickListener(new RegistSubmitClickListener(this));

		// 城市选择
		cityTextView.setOnClickListener(new DepartmentPickListener(this));

		smsAuthCodeView.setOnCustomListener(new UserRegistValidator(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against onDestroy running after onCreate failed before the DAO was created.
		if (frmCodeDao != null) {
			this.frmCodeDao.close();
		}
	}

}
