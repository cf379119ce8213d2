/*
 * Lists appointment submissions for one vehicle in a pull-to-refresh list. On creation it requests
 * the user's vehicle resources and hands this activity to that callback, to the plate and refresh
 * listeners, and to the close button. loadList sends the query for the current plateType,
 * plateNumber and orgCode, and tells AppointmentSelCallback whether to run silently. The adapter
 * is built on the items list, so rows come from whatever that list holds.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.AppointmentAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 预约提交结果查询
 * 
 */
public class VehBizAppointmentSel extends BaseActivity {

	private Button backButton;
	TextView plateView;
	LoadingDialog progressHelper;
	/**
	 * Read once when the activity object is constructed.
	 */
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();
	List<Map<String, String>> cachedItems;
	View footerView;
	String[] options;
	Gson gson = new Gson();
	PullToRefreshListView listView;
	AppointmentAdapter adapter;
	List<Map<String, String>> items;
	String plateType;
	String plateNumber;
	String orgCode;
	VehBizAppointmentSel activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_biz_appointment_sel);
		this.loadResources();
		plateView = (TextView) this.findViewById(R.id.tvHphm);
		backButton = (Button) this.findViewById(R.id.reback_btn);
		listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);

		plateView.setOnClickListener(new AppointmentVehicleClickListener(this));

		// A transparent cache colour hint keeps list rows from taking a solid background while
		// scrolling.
		listView.getRefreshableView().setCacheColorHint(0);
		// Pulling starts disabled and is switched on by the first loadList call.
		listView.setMode(Mode.DISABLED);
		listView.setOnRefreshListener(new VehBizAppointmentSelRefreshListener(this));
		backButton.setOnClickListener(new SelCloseClickListener(this));

		// The adapter is given this same LinkedList instance rather than a copy made here.
		items = new LinkedList<Map<String, String>>();
		adapter = new AppointmentAdapter(activity, items);
		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setAdapter(adapter);

		footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh_footer_helper, null);
		((TextView) footerView.findViewById(R.id.foot_tipsTextView)).setText("下拉刷新/长按取消预约");
		// Passing null still marks the footer clickable, so taps on it are consumed without any
		// action.
		footerView.setOnClickListener(null);
	}

	/**
	 * 查询预约列表
	 */
	final void loadList(boolean silent) {
		// Only a DISABLED list is switched, so a mode already set is left unchanged.
		if (listView.getMode() == Mode.DISABLED) {
			listView.setMode(Mode.PULL_FROM_START);
		}

		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> queryObj = new HashMap<String, String>();

		serviceObj.functionId = "T067";
		// Gson leaves out null map values by default, so an unset plate sends no HPZL or HPHM key.
		queryObj.put("HPZL", plateType);
		queryObj.put("HPHM", plateNumber);

		String data = gson.toJson(queryObj);
		serviceObj.curFzjg = orgCode;
		serviceObj.sendData = data;

		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		// The silent flag is passed through unchanged to the callback.
		call.setCallback(new AppointmentSelCallback(this, silent));
		call.start();

	}

	/**
	 * 加载车辆号牌
	 */
	private void loadResources() {
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> queryObj = new HashMap<String, String>();
		// The vehicle query carries only the user's YHDH.
		queryObj.put("YHDH", user.getYHDH());

		String data = new Gson().toJson(queryObj);
		serviceObj.functionId = "RES_T030";
		serviceObj.sendData = data;

		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		call.setCallback(new AppointmentVehicleCallback(this));
		call.start();
	}
}
