/*
 * Screen for changing a vehicle's contact details. onCreate binds the query and contact panels and
 * wires the buttons and choosers to listener objects that receive this activity. When the starting
 * intent lacks hphm, sfzmhm or fdjh, it makes the plate field open a chooser and sends the current
 * user's YHDH to function RES_T030, with LoadVehicleCallback handling the reply; otherwise it
 * fills the plate, engine number and ID fields from the extras. checkVehicleInfo and
 * checkContactInfo each show a toast for the first missing or invalid field in their panel and
 * return false. The CodeDao opened in onCreate is closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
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

public class VehLxfsUpdate extends BaseActivity {
	
	VehLxfsUpdate	activity			= this;
	/**
	 * currentUser is read once, when the activity object is constructed; loadVehicle sends its
	 * YHDH.
	 */
	NetSysUser		currentUser			= IntegratedApp.getInstance().getCurrentUser();
	CodeDao			dbHelper			= null;
	
	LinearLayout			layout_tiaojian, layout_info;
	
	TextView				tvhphm, shi, xian, Xxdz_gd;
	EditText				txtFdjh, txtSfzmhm, txtXxdz, txtYzbm, txtSjhm, txtDzyx;
																																			
	String					hphm, hpzl, fzjg, sjhm;
	SmsAuthCodeView			SmsAuthCode;
	
	private void loadVehicle() {
		ServiceObj so = new ServiceObj();
		Map<String, Object> sendMap = new HashMap<String, Object>();
		// Only YHDH is sent. The reply goes to LoadVehicleCallback, which is given this activity.
		sendMap.put("YHDH", currentUser.getYHDH());
		Gson gson = new Gson();
		String input = gson.toJson(sendMap);
		so.functionId = "RES_T030";
		so.sendData = input;
		ServiceCall call = new ServiceCall(activity, so, 2);
		call.setCallback(new LoadVehicleCallback(this));
		call.start();
	}
	
	/**
	 * 检查车主基本信息
	 */
	final boolean checkVehicleInfo() {
		// Checks run in on-screen order and return at the first failure, so each attempt shows at
		// most one toast.
		if (activity.tvhphm.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请选择机动车！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		if (activity.txtFdjh.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入发动机号！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		if (activity.txtSfzmhm.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入车主身份证明号码！", Toast.LENGTH_LONG)
			        .show();
			return false;
		}
		
		return true;
	}
	
	final boolean checkContactInfo() {
		if (activity.shi.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请选择城市！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		if (activity.xian.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请选择区县！", Toast.LENGTH_LONG).show();
			;
			return false;
		}
		
		if (activity.txtXxdz.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入详细地址！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		// The postcode needs at least six characters. Longer input passes, and the characters
		// themselves are not checked.
		if (activity.txtYzbm.getText().toString().isEmpty()
		        || activity.txtYzbm.getText().toString().length() < 6) {
			Toast.makeText(activity, "请输入邮政编码！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		// 未填手机号时读取记录中的手机号
		String mobile = null;
		if (TextUtils.isEmpty(sjhm)) mobile = activity.fieldMap.get("SJHM");
		
		String dzyx = activity.txtDzyx.getText().toString();
		// The email is optional. An empty field passes, and only a non-empty value must satisfy
		// AppUtils.isValidEmail.
		if (!dzyx.isEmpty() && !AppUtils.isValidEmail(dzyx)) {
			Toast.makeText(activity, "请输入正确的电子邮箱！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		return true;
	}

	LoadingDialog loadingDialog;
	private String engineNo;
	private String idNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.veh_lxfs_update);
		
		layout_tiaojian = (LinearLayout) findViewById(R.id.layout_tiaojian);
		tvhphm = (TextView) findViewById(R.id.tvhphm);
		txtFdjh = (EditText) findViewById(R.id.txtFdjh);
		txtSfzmhm = (EditText) findViewById(R.id.txtSfzmhm);
		
		layout_info = (LinearLayout) findViewById(R.id.layout_info);
		
		shi = (TextView) findViewById(R.id.shi);
		xian = (TextView) findViewById(R.id.xian);
		Xxdz_gd = (TextView) findViewById(R.id.Xxdz_gd);
		
		txtXxdz = (EditText) findViewById(R.id.txtXxdz);
		txtYzbm = (EditText) findViewById(R.id.txtYzbm);
		txtSjhm = (EditText) findViewById(R.id.txtSjhm);
		// No input type keeps the soft keyboard from opening on the phone field. The field's focus
		// listener handles it instead.
		txtSjhm.setInputType(InputType.TYPE_NULL);
		txtDzyx = (EditText) findViewById(R.id.txtDzyx);
		
		SmsAuthCode = (SmsAuthCodeView) findViewById(R.id.SmsAuthCode);
		// The SMS code view targets the current user's SJHM, and its header carries the Gnid
		// VEH_P.
		SmsAuthCode.setMobileNum(IntegratedApp.getInstance().getCurrentUser()
		        .getSJHM());
		Header header = new Header();
		header.setGnid("VEH_P");
		SmsAuthCode.setHeader(header);
		
		// Tapping the city and leaving the phone field are handled by listener objects given this
		// activity; the county field gets no listener here.
		shi.setOnClickListener(new CityChooserListener(this));
		txtSjhm.setOnFocusChangeListener(new PhoneChangeFocusListener(this));
		
		Button reback_btn = (Button) findViewById(R.id.reback_btn);
		Button btn_XYB = (Button) findViewById(R.id.btn_XYB);
		Button btn_SYB = (Button) findViewById(R.id.btn_SYB);
		Button btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		
		reback_btn.setOnClickListener(new VehLxfsUpdateBackListener(this));
		
		btn_XYB.setOnClickListener(new QueryVehicleListener(this));
		btn_SYB.setOnClickListener(new ShowEditPanelListener(this));
		btn_tijiao.setOnClickListener(new SaveContactListener(this));
		// dbHelper is opened here and closed in onDestroy, so it is open for the rest of the
		// activity's life after onCreate.
		dbHelper = new CodeDao(this);
		
		Intent intent = getIntent();
		hphm = intent.getStringExtra("hphm");
		hpzl = intent.getStringExtra("hpzl");
		fzjg = intent.getStringExtra("fzjg");
		idNumber = intent.getStringExtra("sfzmhm");
		engineNo = intent.getStringExtra("fdjh");
		
		// If any one of the three extras is missing, the screen switches to chooser mode: the
		// plate field becomes clickable and the vehicle list is requested. With all three present,
		// the fields are filled and the plate field gets no click listener.
		if ((hphm == null) || (idNumber == null) || (engineNo == null)) {
			tvhphm.setOnClickListener(new VehicleChooserListener(this));
			loadVehicle();
		} else {
			// The plate shown is hphm with a fixed one-character prefix; hpzl and fzjg are kept in
			// fields but not displayed.
			tvhphm.setText("皖" + hphm);
			txtFdjh.setText(engineNo);
			txtSfzmhm.setText(idNumber);
		}
		
	}
	
	Map<String, String> fieldMap;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing through the activity field reaches the same CodeDao, since activity refers to
		// this object.
		if (dbHelper != null) activity.dbHelper.close();
	}
	
	List<Frm_code> citys = null;
	List<Frm_code> counties = null;
	
	String[] cs = null;
	String[] ctyNames = null;
	String pickCityId = null;
	List<Map<String, String>> rows;
	String[] stringsValue;
	
	LoadingDialog busyDialog;
}
