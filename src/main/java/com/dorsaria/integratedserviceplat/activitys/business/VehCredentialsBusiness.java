/*
 * Runs a two-step form to apply for a reissued or replaced vehicle credential of the kind named by
 * the YWLX intent extra. onCreate requests the user's vehicles, binds the views, shows the reason
 * and plate-choice sections according to that code, and sets up the SMS code view with the user's
 * phone number and a header built from the code. validateVehicle checks the vehicle step and
 * validateContact checks the contact step. The button listeners receive this activity to reach its
 * package-private fields, and a NetSysUserDao opened in onCreate is closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: VehCredentialsBusiness 
 * @Description: 申请补领或换领证件
 */
public class VehCredentialsBusiness extends BaseActivity {

	private Button nextButton;
	private Button prevButton;
	private Button submitButton;
	LinearLayout conditionLayout;
	LinearLayout infoLayout;
	private TextView titleView;
	TextView plateView;
	EditText engineNoEdit;
	EditText idNumberEdit;
	EditText contactEdit;
	EditText phoneEdit;
	EditText addressEdit;
	String[] options;
	SmsAuthCodeView smsAuthView;
	RadioButton lostRadio;
	RadioButton destroyedRadio;
	CheckBox frontPlateCheck;
	CheckBox rearPlateCheck;
	private LinearLayout reasonLayout;
	private LinearLayout replacePlateLayout;
	LoadingDialog progressHelper;
	List<Map<String, String>> items;
	String businessType;
	String gnId;
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();
	VehCredentialsBusiness activity =  this;
	LoadingDialog loadingHelper;    
	NetSysUserDao loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.veh_credentials_business);
		this.loadResources();
		plateView = (TextView) this.findViewById(R.id.tvhphm);
		titleView = (TextView) this.findViewById(R.id.tvTitle);
		engineNoEdit = (EditText) this.findViewById(R.id.txtFdjh);
		idNumberEdit = (EditText) this.findViewById(R.id.txtSfzmhm);
		contactEdit = (EditText) this.findViewById(R.id.txtLxr);
		phoneEdit = (EditText) this.findViewById(R.id.txtLxdh);
		addressEdit = (EditText) this.findViewById(R.id.txtYjdz);
		nextButton = (Button) this.findViewById(R.id.btn_XYB);
		prevButton = (Button) this.findViewById(R.id.btn_SYB);
		submitButton = (Button) this.findViewById(R.id.btn_tijiao);
		conditionLayout = (LinearLayout) this.findViewById(R.id.layout_tiaojian);
		infoLayout = (LinearLayout) this.findViewById(R.id.layout_info);
		reasonLayout = (LinearLayout) this.findViewById(R.id.llBlyy);
		replacePlateLayout = (LinearLayout) this.findViewById(R.id.llQhp);
		lostRadio = (RadioButton) this.findViewById(R.id.rbDiuShi);
		destroyedRadio = (RadioButton) this.findViewById(R.id.rbMieShi);
		frontPlateCheck = (CheckBox) this.findViewById(R.id.cbQp);
		rearPlateCheck = (CheckBox) this.findViewById(R.id.cbHp);
		
		// The YWLX extra drives both the header id and section visibility; for example, "A" gives
		// gnId "VEH_A".
		businessType = super.getIntent().getStringExtra("YWLX");
		gnId = "VEH_"+businessType;
		smsAuthView = (SmsAuthCodeView) this.findViewById(R.id.SmsAuthCode);
		// The SMS view is given the phone number of the user current at creation time.
		smsAuthView.setMobileNum(IntegratedApp.getInstance().getCurrentUser().getSJHM());
		Header header = new Header();
		header.setGnid(gnId);
		smsAuthView.setHeader(header);
		
		AppUtils.setUpperCaseFilter(idNumberEdit);
		
		// indexOf finds the code as a substring, so "A", "B" and "H" show the reason section. For
		// example, "B" gives index 1 and the section is shown, while "D" gives -1 and it stays
		// hidden.
		if("ABH".indexOf(businessType)>-1){
			reasonLayout.setVisibility(View.VISIBLE);
		}
		// Only the codes "A" and "D" show the front and rear plate section.
		if("AD".indexOf(businessType)>-1){
			replacePlateLayout.setVisibility(View.VISIBLE);
		}
		
		// Opened here and released in onDestroy.
		loader = new NetSysUserDao(activity);
		// The title comes straight from the TITLE extra.
		activity.titleView.setText(super.getIntent().getStringExtra("TITLE"));
		plateView.setOnClickListener(new ChooseVehicleClickListener(this));
		nextButton.setOnClickListener(new SubmitQueryListener(this));
		prevButton.setOnClickListener(new BackToFormListener(this));
		submitButton.setOnClickListener(new MailAddressClickListener(this));
		((Button) this.findViewById(R.id.reback_btn)).setOnClickListener(new CredentialsCloseListener(this));
	}

	/**
	 * These fields are not assigned in this class; listeners and callbacks built with this
	 * activity can reach them because they are package-private.
	 */
	String plateType;
	String plateNumber;
	String orgCode;
	
	/**
	 * @Title: validateVehicle 
	 * @Description: 验证机动车输入项
	 */
	final boolean validateVehicle() {
		// Plate and engine problems show toasts, while an ID problem shows a message dialog
		// instead.
		boolean isValid = false;		
		if (activity.plateView.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请选择机动车！", Toast.LENGTH_LONG).show();
		} else if (activity.engineNoEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入发动机号！", Toast.LENGTH_LONG).show();
		} else {
			String idNumber = activity.idNumberEdit.getText().toString();
			// String.equals is exact and case-sensitive, so the typed ID, already passed through
			// the upper-case filter, must match getSFZMHM character for character. An empty ID and
			// a different ID both show the same message.
			if(idNumber.isEmpty()||!idNumber.equals(user.getSFZMHM())){
				new MessageDialogHelper(activity).showMessage("输入的车主身份证明号码不能为空，并且只能是与注册用户的身份证号码相同的！");
			}else{
				isValid=true;
			}
		}
		return isValid;
	}

	/**
	 * Contact, phone, address and SMS code are checked in that order, and only the first empty one
	 * is reported; no format is checked.
	 */
	final boolean validateContact() {
		boolean isValid = false;
		if (activity.contactEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入联系人！", Toast.LENGTH_LONG).show();
		} else if (activity.phoneEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入联系电话！", Toast.LENGTH_LONG).show();
		}else if (activity.addressEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入邮寄地址！", Toast.LENGTH_LONG).show();
		}else if (activity.smsAuthView.getTxtDxyzm().getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入手机短信验证码！", Toast.LENGTH_LONG).show();
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 加载机动车资源
	 */
	private void loadResources() {
		final ServiceObj serviceObj = new ServiceObj();
		final Map<String, String> queryObj = new HashMap<String, String>();
		// The vehicle query carries only the user's YHDH.
		queryObj.put("YHDH", user.getYHDH());
		
		String data = new Gson().toJson(queryObj);
		serviceObj.functionId = "RES_T030";
		serviceObj.sendData = data;
		
		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		// The reply goes to CredentialsVehicleCallback, which receives this activity.
		call.setCallback(new CredentialsVehicleCallback(this));
		call.start();
	}
	
	
	@Override
    protected void onDestroy(){
	    super.onDestroy();
	    // loader is assigned late in onCreate, so it can still be null here if creation stopped
	    // before that line.
	    if(loader!=null){
	    	loader.close();
	    }
    }
}
