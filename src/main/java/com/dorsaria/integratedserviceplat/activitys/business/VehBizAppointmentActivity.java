/*
 * Drives a vehicle-business appointment form. On creation it requests the current user's vehicle
 * resources through a ServiceCall, binds the form views, and hands this activity to one listener
 * object per control so they can reach its package-private fields. Two picker screens report back
 * through onActivityResult, which fills placeCode, date and timeSlot. submitAppointment checks
 * those and sends one JSON request built from them and the user record, while validateInput covers
 * the plate, engine number and ID fields. plateType, plateNumber and orgCode are read here but
 * never assigned in this class.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DeviceInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机动车预约业务
 * 
 */
public class VehBizAppointmentActivity extends BaseActivity {

	private Button backButton;
	private Button nextButton;
	private Button submitButton;
	LinearLayout validateLayout;
	LinearLayout infoLayout;
	private TextView businessTypeView;
	TextView plateView;
	private TextView placeView;
	private TextView appointmentView;
	EditText engineNoEdit;
	EditText idNumberEdit;
	private LinearLayout mainLayout;
	LoadingDialog progressHelper;
	/**
	 * Captured once when the activity object is constructed; submitAppointment takes XM and SJHM
	 * from this copy but reads YHDH from IntegratedApp again.
	 */
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();
	Gson gson = new Gson();
	String placeCode;
	String orgCode;
	private String date;
	private String timeSlot;
	String plateType;
	String plateNumber;
	List<Map<String, String>> resultList;
	String[] timeOptions;
	VehBizAppointmentActivity activity=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehbiz_appointment);
		// The vehicle query is started before any view is looked up; its callback is given this
		// activity.
		this.loadResources();
		businessTypeView = (TextView) this.findViewById(R.id.tvYwlx);
		plateView = (TextView) this.findViewById(R.id.tvhphm);
		placeView = (TextView) this.findViewById(R.id.tvYwbldd);
		appointmentView = (TextView) this.findViewById(R.id.tvYycc);
		engineNoEdit = (EditText) this.findViewById(R.id.txtFdjh);
		idNumberEdit = (EditText) this.findViewById(R.id.txtSfzmhm);
		backButton = (Button) this.findViewById(R.id.btnBack);
		nextButton = (Button) this.findViewById(R.id.btnNext);
		submitButton = (Button) this.findViewById(R.id.btnSubmit);
		validateLayout = (LinearLayout) this.findViewById(R.id.layout_validate);
		infoLayout = (LinearLayout) this.findViewById(R.id.layout_info);
		mainLayout = (LinearLayout) this.findViewById(R.id.lay_main);

		plateView.setOnClickListener(new VehicleSelectClickListener(this));
		placeView.setOnClickListener(new OpenBlddClickListener(this));
		appointmentView.setOnClickListener(new OpenYyccClickListener(this));
		backButton.setOnClickListener(new HideResultClickListener(this));
		submitButton.setOnClickListener(new QueryClickListener(this));

		AppUtils.setUpperCaseFilter(idNumberEdit);
		((Button) this.findViewById(R.id.reback_btn)).setOnClickListener(new AppointmentCloseListener(this));

		nextButton.setOnClickListener(new VehBizAppointmentSubmitListener(this));
	}

	/**
	 * Checks the three fields in order and shows a long toast only for the first empty one. For
	 * example, with a plate chosen and the engine number empty it shows the engine toast and
	 * returns false without looking at the ID field.
	 */
	final boolean validateInput() {
		boolean isValid = false;
		if (activity.plateView.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请选择机动车！", Toast.LENGTH_LONG).show();
		} else if (activity.engineNoEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入发动机号！", Toast.LENGTH_LONG).show();
		} else if (activity.idNumberEdit.getText().toString().isEmpty()) {
			Toast.makeText(activity, "请输入车主身份证明号码！", Toast.LENGTH_LONG).show();
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 提交预约安排申请
	 */
	final void submitAppointment() {
		// The place is checked before the session, and both date and timeSlot must be non-empty;
		// any miss stops here with a short toast and no request.
		if (TextUtils.isEmpty(placeCode)) {
			Toast.makeText(activity, "请选择办理地点！", Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(date) || TextUtils.isEmpty(timeSlot)) {
			Toast.makeText(activity, "请选择预约场次！", Toast.LENGTH_SHORT).show();
			return;
		}

		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> applyData = new HashMap<String, String>();
		DeviceInfo deviceInfo = new DeviceInfo(activity);

		// The user is fetched again at submit time here, unlike the XM and SJHM entries below.
		applyData.put("YHDH", IntegratedApp.getInstance().getCurrentUser().getYHDH());
		applyData.put("YWLX", "");
		applyData.put("YWBLDD", placeCode);
		applyData.put("YYRQ", date);
		applyData.put("YYCC", timeSlot);
		applyData.put("SJLY", "04");
		applyData.put("LX", "1");
		// Sent as typed, after the upper-case filter set in onCreate.
		applyData.put("SFZMHM", idNumberEdit.getText().toString());
		applyData.put("CZIP", AppUtils.getLocalIp());
		applyData.put("HPZL", plateType);
		applyData.put("HPHM", plateNumber);
		applyData.put("XM", user.getXM());
		applyData.put("SJHM", user.getSJHM());

		// Gson writes the HashMap as one flat JSON object, and the key order is not fixed.
		String data = gson.toJson(applyData);
		serviceObj.functionId = "T061";
		serviceObj.sendData = data;
		// The organisation code travels on the ServiceObj itself, outside the JSON payload.
		serviceObj.curFzjg = orgCode;

		ServiceCall call = new ServiceCall(activity, serviceObj, 1);
		// The reply is handled by SubmitCallback, which receives this activity.
		call.setCallback(new SubmitCallback(this));
		call.start();
	}

	/**
	 * 加载机动车资源
	 */
	private void loadResources() {
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> queryObj = new HashMap<String, String>();
		queryObj.put("YHDH", user.getYHDH());

		String data = new Gson().toJson(queryObj);
		serviceObj.functionId = "RES_T030";
		serviceObj.sendData = data;

		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		call.setCallback(new VehicleQueryCallback(this));
		call.start();
	}

	/**
	 * 选择办理地点或预约场次返回信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves place, date and session untouched.
		if (resultCode == RESULT_OK) {
			// A changed place clears the chosen date and session, since they were picked for the
			// old place. For example, with placeCode still null, any returned code fails equals,
			// so the session fields are reset before the new code is stored.
			if (requestCode == 1) {
				if (!data.getStringExtra("LQDDM").equals(placeCode)) {
					date = "";
					timeSlot = "";
					appointmentView.setText("");
				}
				placeCode = data.getStringExtra("LQDDM");
				placeView.setText(data.getStringExtra("LQDMC"));
			}
			if (requestCode == 2) {
				// The raw YYRQ and YYCC values are kept for submission, while the label shows the
				// date plus the C_YYCC name.
				this.date = data.getStringExtra("YYRQ");
				this.timeSlot = data.getStringExtra("YYCC");
				String timeName = data.getStringExtra("C_YYCC");
				appointmentView.setText(this.date + " " + timeName);
			}
		}
	}
}
