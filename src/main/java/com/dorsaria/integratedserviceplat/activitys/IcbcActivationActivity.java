/*
 * Drives a multi-step activation screen: the user enters an identity number, queryByIdCard posts
 * it to the RES_L003 service, and once the result is stored in userInfo, showIcbcUserInfo displays
 * it and switches to the existing-user step. From that step, or from the new-user step,
 * validateActivationForm or validateRegisterForm checks the inputs and serialises a NetSysUser
 * into requestJson. submitActivation then posts that JSON to RES_L004 with the SMS code in the
 * header. Click handling lives in separate listener classes that receive this activity, so most
 * members are package-visible. userInfo, cityCode, yzcyh and requestJson must be filled before the
 * steps that read them.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.customview.OnCustomListener;
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工行E点通激活
 */
public class IcbcActivationActivity extends BaseActivity {

	// 获取当前的context
	IcbcActivationActivity context = this;
	/**
	 * One Gson instance serialises both the RES_L003 query map and the NetSysUser payloads.
	 */
	Gson gson = new Gson();

	// 身份证明名称，默认为 A
	private String idCardType = "A";
	/**
	 * Opened in init and closed in onDestroy; queryByIdCard queries it again, so it stays open for
	 * the activity's lifetime.
	 */
	CodeDao frmCodeDao;
	List<Frm_code> frmCodes = null;
	/**
	 * Built parallel to frmCodes: frmNames[i] is the DMSM3 of frmCodes.get(i). It stays null when
	 * the code table is empty.
	 */
	String[] frmNames = null;
	List<Frm_code> frmCodesExtra = null;
	String[] frmNamesExtra = null;
	/**
	 * Not assigned within this class; while it is null, Gson's default settings leave LXZSXZQH out
	 * of the register JSON.
	 */
	String regionCode = null;

	/**
	 * Written only by the two validate methods, and only when they return true; read by
	 * submitActivation. A failed validation leaves the previous value in place.
	 */
	private String requestJson = null;
	/**
	 * Set from FZJG in showIcbcUserInfo; it is the curFzjg for RES_L004, and validateRegisterForm
	 * requires it to be non-empty.
	 */
	String cityCode;
	/**
	 * Read by showIcbcUserInfo and by both validators, so it must be non-null before any of them
	 * run.
	 */
	Map<String, String> userInfo;

	private OnCustomListener smsListener = new IcbcActivationBackInterceptor(
			this);

	LoadingDialog cache;

	private LinearLayout stepSfzmhmLayout; // 步骤1身份证明验证框
	private LinearLayout stepUserMmLayout; // 步骤2填写用户密码框
	private LinearLayout stepCompleteLayout; // 新用户注册框
	LinearLayout icbcInfoLayout;
	private EditText sfzmhmEdit;
	private EditText mmEdit;
	TextView fzjgView;
	TextView lxzsxzqhView;
	EditText userNameEdit;
	EditText pswEdit;
	private EditText psw2Edit;
	private EditText sjhmView;
	EditText sjhmNewEdit;
	private EditText xmEdit;
	private EditText dzyxEdit;
	private EditText lxzsxxdzEdit;
	TextView xmView;
	TextView sfzmhmView;
	private TextView titleView;
	SmsAuthCodeView smsAuthCodeView;
	SmsAuthCodeView smsAuthCodeViewNew;
	private Button step1to2Button;
	private Button backStepButton;
	private Button back2FirstButton;
	private Button userActivationButton;
	/**
	 * Copied from YZCYH in showIcbcUserInfo and sent as YHDH by validateActivationForm.
	 */
	private String yzcyh;
	private Button btnRegist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.icbc_activtion);

		stepSfzmhmLayout = (LinearLayout) super
				.findViewById(R.id.llStepSfzmhm);
		stepUserMmLayout = (LinearLayout) super
				.findViewById(R.id.llStepUserMM);
		stepCompleteLayout = (LinearLayout) super
				.findViewById(R.id.llStepCompleteRegist);
		icbcInfoLayout = (LinearLayout) super
				.findViewById(R.id.llICBCInfo);
		sfzmhmView = (TextView) super
				.findViewById(R.id.ICBC_SFZMHM);
		xmView = (TextView) super
				.findViewById(R.id.ICBC_XM);
		titleView = (TextView) super
				.findViewById(R.id.txtTitle);

		sfzmhmEdit = (EditText) super
				.findViewById(R.id.txtSfzmhm);
		mmEdit = (EditText) super.findViewById(R.id.txtMM);

		step1to2Button = (Button) findViewById(R.id.btnStep1to2);
		backStepButton = (Button) findViewById(R.id.btnBackStep);
		back2FirstButton = (Button) findViewById(R.id.btnBack2First);
		userActivationButton = (Button) findViewById(R.id.btnUserActivation);
		btnRegist = (Button) super.findViewById(R.id.btn_regist);
		userNameEdit = (EditText) super.findViewById(R.id.userName);// 用户名输入框
		xmEdit = (EditText) super.findViewById(R.id.userXM);// 姓名输入框
		pswEdit = (EditText) super.findViewById(R.id.userPsw);// 密码输入框
		psw2Edit = (EditText) super.findViewById(R.id.userPsw2);// 密码确认输入框
		sjhmView = (EditText) super.findViewById(R.id.userSJHM);// 手机号码
		sjhmNewEdit = (EditText) super.findViewById(R.id.userSJHMNew);
		fzjgView = (TextView) super.findViewById(R.id.userFZJG);
		dzyxEdit = (EditText) super.findViewById(R.id.userDZYX);// 邮箱输入框
		lxzsxzqhView = (TextView) super
				.findViewById(R.id.userLXZSXZQH);
		lxzsxxdzEdit = (EditText) super
				.findViewById(R.id.userLXZSXXDZ);

		smsAuthCodeView = (SmsAuthCodeView) findViewById(R.id.SmsAuthCode);
		smsAuthCodeViewNew = (SmsAuthCodeView) findViewById(R.id.SmsAuthCodeNew);
		// 文本默认大写
		AppUtils.setUpperCaseFilter(sfzmhmEdit);
		// Both SMS views get the same ICBC_ACTIVATION gnid that submitActivation later sets on its
		// own header.
		Header header = new Header();
		header.setGnid("ICBC_ACTIVATION");
		smsAuthCodeView.setHeader(header);
		smsAuthCodeViewNew.setHeader(header);

		Button backButton = (Button) super.findViewById(R.id.reback_btn);
		backButton.setOnClickListener(new IcbcCloseListener(this));

		// 窗口初始化
		init();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// frmCodeDao is created only in init; the check keeps onDestroy from failing if init never
		// ran.
		if (frmCodeDao != null) {
			frmCodeDao.close();
		}

	}

	/**
	 * 初始化方法
	 */
	private void init() {
		frmCodeDao = new CodeDao(this);
		frmCodes = frmCodeDao.queryAllCodes();
		// Names are built only when rows exist, so code that reads frmNames must handle null.
		if (frmCodes.size() > 0) {
			frmNames = new String[frmCodes.size()];
			for (int i = 0; i < frmCodes.size(); i++) {
				frmNames[i] = frmCodes.get(i).getDMSM3();
			}
		}

		fzjgView.setOnClickListener(new IssuerPickerClickListener(this));
		// Runs before the listeners are attached, so the screen always opens on the identity step
		// with the other layouts hidden.
		showIdentityStep();
		backStepButton.setOnClickListener(new IcbcActivateListener(this));
		back2FirstButton.setOnClickListener(new IcbcSubmitListener(this));
		step1to2Button.setOnClickListener(new IcbcNextListener(this));
		// 用户激活注册业务监听器

		userActivationButton.setOnClickListener(new FirstSendCodeClickListener(this));
		// 用户注册按钮
		btnRegist.setOnClickListener(new SecondSendCodeClickListener(this));
	}

	/**
	 * Hides only the identity layout; the new-user layout keeps whatever visibility it already
	 * had.
	 */
	private void showExistingUserStep() {
		stepSfzmhmLayout.setVisibility(View.GONE);
		stepUserMmLayout.setVisibility(View.VISIBLE);
		titleView.setText("\u6fc0\u6d3b\u6b65\u9aa4-\u5df2\u6709\u7528\u6237\u6fc0\u6d3b");
	}

	/**
	 * show complete regist layout.
	 */
	final void showNewUserStep() {
		stepSfzmhmLayout.setVisibility(View.GONE);
		stepCompleteLayout.setVisibility(View.VISIBLE);
		titleView.setText("\u6fc0\u6d3b\u6b65\u9aa4-\u65b0\u7528\u6237\u6fc0\u6d3b");
	}

	/**
	 * Resets to step 1: only the identity layout stays visible, and the name and id shown from an
	 * earlier lookup are cleared so no previous user's data remains on screen.
	 */
	final void showIdentityStep() {
		stepSfzmhmLayout.setVisibility(View.VISIBLE);
		stepUserMmLayout.setVisibility(View.GONE);
		stepCompleteLayout.setVisibility(View.GONE);
		icbcInfoLayout.setVisibility(View.GONE);
		xmView.setText("");
		sfzmhmView.setText("");
		titleView.setText("\u6fc0\u6d3b\u6b65\u9aa4-\u8eab\u4efd\u8bc1\u660e\u9a8c\u8bc1");
	}

	final void queryByIdCard() {
		String idCard = sfzmhmEdit.getText().toString();

		// An empty identity number stops here with a message, and no request is sent.
		if (TextUtils.isEmpty(idCard)) {
			Toast.makeText(context, "\u8bf7\u586b\u5199\u8eab\u4efd\u8bc1\u660e\u53f7\u7801\uff01", Toast.LENGTH_LONG).show();
			return;
		}
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> sendData = new HashMap<String, String>();
		sendData.put("SFZMHM", idCard);
		String sendDataJson = gson.toJson(sendData);
		serviceObj.functionId = "RES_L003";
		// No city is known at this step, so curFzjg comes from CodeDao.queryRandomCode.
		serviceObj.curFzjg = frmCodeDao.queryRandomCode();
		serviceObj.sendData = sendDataJson;
		// The third argument is 2 here but 1 in submitActivation.
		ServiceCall serviceCall = new ServiceCall(context, serviceObj, 2);
		serviceCall.setCallback(new QueryCardCallback(this));
		serviceCall.start();
	}

	/**
	 * 显示查询到的工行用户信息，并切换到已有用户激活步骤
	 */
	final void showIcbcUserInfo() {
		// userInfo must already hold the looked-up record. Its FZJG becomes cityCode, which later
		// routes RES_L004 and satisfies the city check in validateRegisterForm.
		cityCode = userInfo.get("FZJG");
		smsAuthCodeView.setCurFzjg(cityCode);
		// The SMS view receives the raw SJHM, while the on-screen copies go through
		// AppUtils.replaceSegment with "*".
		smsAuthCodeView.setMobileNum(userInfo.get("SJHM"));
		sjhmView.setText(AppUtils.replaceSegment(userInfo.get("SJHM"), "*", 3, 4));
		yzcyh = userInfo.get("YZCYH");
		icbcInfoLayout.setVisibility(View.VISIBLE);
		xmView.setText(AppUtils.replaceSegment(userInfo.get("XM"), "*", 0, 1));
		sfzmhmView.setText(AppUtils.replaceSegment(userInfo.get("SFZMHM"), "*", -4, 4));
		// Switching steps comes last, so the info panel is already filled when step 2 appears.
		showExistingUserStep();
	}

	// 显示已注册用户选择的对话框
	Dialog buildUserChoiceDialog(List<Integer> indexs,
			List<Map<String, String>> userList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("\u7cfb\u7edf\u67e5\u8be2\u5230\u60a8\u5df2\u6ce8\u518c\u8fc7e\u70b9\u901a\uff0c\u8bf7\u9009\u62e9\u6b63\u5728\u4f7f\u7528\u7684\u7528\u6237");
		CardChoiceClickListener listener = new CardChoiceClickListener(this,
				userList, indexs);
		// indexs holds positions into userList, so items line up with indexs rather than with
		// userList. For example, indexs [0, 2] gives the YZCYH values of entries 0 and 2. The
		// listener gets both lists so it can map a tapped row back the same way.
		String[] items = new String[indexs.size()];
		for (int i = 0; i < indexs.size(); i++) {
			items[i] = userList.get(indexs.get(i)).get("YZCYH");
		}
		// A checked item of -1 means no row starts selected.
		return builder.setSingleChoiceItems(items, -1, listener).create();
	}

	/**
	 * 提交激活请求
	 * 
	 * @param verificationCode
	 * @param sjhm
	 */
	void submitActivation(String verificationCode, String sjhm) {
		
		ServiceObj serviceObj = new ServiceObj();
		// Sends whatever requestJson the last successful validate call built. Call
		// validateActivationForm or validateRegisterForm first, or sendData will be null or a
		// stale payload.
		serviceObj.sendData = context.requestJson;

		serviceObj.functionId = "RES_L004";
		// cityCode was taken from the lookup in showIcbcUserInfo.
		serviceObj.curFzjg = context.cityCode;
		ServiceCall serviceCall = new ServiceCall(context, serviceObj, 1);
		Header header = new Header();
		header.setGnid("ICBC_ACTIVATION");
		// The SMS code and phone number travel in the header, not in the JSON body.
		header.setVerificationCode(verificationCode);
		header.setSjhm(sjhm);
		serviceCall.setHeader(header);
		serviceCall.setCallback(new ActivationCallback(this));
		serviceCall.start();
	}

	/**
	 * 关于激活用户相关的业务校验
	 */
	final Boolean validateActivationForm() {
		// 密码检查
		if (!AppUtils.isValidPassword(mmEdit.getText().toString())) {
			Toast.makeText(context, "\u5bc6\u7801\u957f\u5ea6\u57286~20 \u4e4b\u95f4\uff0c\u53ea\u80fd\u5305\u542b\u5b57\u6bcd\u3001\u6570\u5b57\u548c\u4e0b\u5212\u7ebf\uff01",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (context.smsAuthCodeView.getTxtDxyzm().getText()
				.toString().isEmpty()) {
			Toast.makeText(context, "\u8bf7\u8f93\u5165\u624b\u673a\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_LONG).show();
			return false;
		}
		else {
			// 组装请求字段
			NetSysUser netSysUser = new NetSysUser();
			// Reached only when the password and SMS checks both pass. The account name sent is
			// yzcyh from the lookup, and SFZMHM comes from userInfo, not from the edit field.
			netSysUser.setYHDH(yzcyh);
			netSysUser.setSFZMHM(userInfo.get("SFZMHM"));
			netSysUser.setMM(mmEdit.getText().toString());
			// requestJson is overwritten only on this success path.
			requestJson = gson.toJson(netSysUser);
			return true;
		}
	}

	/**
	 * 关于注册用户相关的业务检验
	 */
	final Boolean validateRegisterForm() {
		// 用户名检查
		if (!AppUtils
				.isValidUsername(userNameEdit.getText().toString())) {
			Toast.makeText(
					context,
					"\u7528\u6237\u540d\u53ea\u80fd\u542b\u6709\u6c49\u5b57\u3001\u6570\u5b57\u3001\u5b57\u6bcd\u3001\u4e0b\u5212\u7ebf\u4e0d\u80fd\u4ee5\u4e0b\u5212\u7ebf\u5f00\u5934\u548c\u7ed3\u5c3e,\u957f\u5ea6\u57283\u523015\u4f4d\u4e4b\u95f4\uff01",
					Toast.LENGTH_LONG).show();
			return false;
		}
		// 密码检查
		else if (!AppUtils.isValidPassword(pswEdit.getText().toString())) {
			Toast.makeText(context, "\u5bc6\u7801\u957f\u5ea6\u57286~20 \u4e4b\u95f4\uff0c\u53ea\u80fd\u5305\u542b\u5b57\u6bcd\u3001\u6570\u5b57\u548c\u4e0b\u5212\u7ebf\uff01",
					Toast.LENGTH_LONG).show();
			return false;
		}
		// 两次密码输入确认
		else {
			String newPsw = pswEdit.getText().toString();
			String newPsw2 = psw2Edit.getText().toString();
			// Rejects an empty first field as well as a mismatch; for example, "abc123" against
			// "abc124" fails here.
			if (newPsw.isEmpty() || newPsw.equals("") || !newPsw.equals(newPsw2)) {
				Toast.makeText(context, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u76f8\u540c\uff01", Toast.LENGTH_LONG)
						.show();
				return false;
			} 
			else if (TextUtils.isEmpty(cityCode)) {
				// An empty cityCode blocks registration because it becomes FZJG in the payload.
				Toast.makeText(context, "\u9009\u62e9\u6240\u5728\u57ce\u5e02\uff01", Toast.LENGTH_LONG).show();
				return false;
			} else if (TextUtils.isEmpty(lxzsxzqhView.getText().toString())) {
				Toast.makeText(context, "\u9009\u62e9\u533a/\u53bf\uff01", Toast.LENGTH_LONG).show();
				return false;
			} else if (TextUtils
					.isEmpty(lxzsxxdzEdit.getText().toString())) {
				Toast.makeText(context, "\u8bf7\u586b\u5199\u4f4f\u6240\u5730\u5740\uff01", Toast.LENGTH_LONG)
						.show();
				return false;
			} else if (context.smsAuthCodeViewNew.getTxtDxyzm()
					.getText().toString().isEmpty()) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u624b\u673a\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff01",
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				// 组装请求字段
				NetSysUser netSysUser = new NetSysUser();
				// YHDH here is the typed username, unlike activation, which sends yzcyh.
				netSysUser.setYHDH(userNameEdit.getText().toString());
				// Name, identity number and phone come from userInfo; xmEdit and sjhmNewEdit are
				// never read by this method.
				netSysUser.setXM(userInfo.get("XM"));
				netSysUser.setMM(newPsw);
				// idCardType keeps its default "A" because this class never changes it.
				netSysUser.setSFZMMC(idCardType);
				// 用户类型设置
				netSysUser.setYHLX("1");
				netSysUser.setSFZMHM(userInfo.get("SFZMHM"));
				netSysUser.setSJHM(userInfo.get("SJHM"));
				netSysUser.setDZYX(dzyxEdit.getText().toString());
				netSysUser.setFZJG(cityCode);
				netSysUser.setLXZSXZQH(regionCode);
				// The address is built as a fixed prefix, then the fzjgView text, a fixed suffix,
				// the district text and finally the typed detail, in that order.
				netSysUser.setLXZSXXDZ("\u5b89\u5fbd\u7701" + fzjgView.getText().toString()
						+ "\u5e02" + lxzsxzqhView.getText().toString()
						+ lxzsxxdzEdit.getText().toString());
				// 注册新用户有效状态设置
				netSysUser.setZT("1");
				requestJson = gson.toJson(netSysUser);
				return true;
			}
		}
	}

}
