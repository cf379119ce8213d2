/*
 * Queries a vehicle's business records one page at a time. onCreate asks for the user's vehicles,
 * sets page 1 with size 10, wires listeners for plate choice, business type, reset and refresh,
 * and then calls loadPage. loadPage sends nothing until plateType, plateNumber and reasonCode are
 * all set. Each request copies the working fields into the selected* fields and the views, so the
 * screen shows the filter last sent, and BusinessListCallback receives the silent flag along with
 * the reply.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.BusinessAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.Page;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 机动车业务查询
 */
public class VehBusinessSel extends BaseActivity {

	private Button backButton;
	private Button rightButton;
	TextView businessTypeView;
	TextView plateView;
	LoadingDialog progressHelper;
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();
	/**
	 * labels and codes pair by index. For example, index 1 "补领号牌" pairs with "A", and index 0 "所有"
	 * pairs with "ALL", which loadPage sends as an empty YWYY.
	 */
	String[] labels = new String[] { "所有", "补领号牌", "换领号牌", "补领行驶证", "换领行驶证", "补领检验合格标志", "换领检验合格标志" };
	String[] codes = new String[] { "ALL", "A", "D", "B", "E", "H", "G" };
	List<Map<String, String>> cachedItems;
	View footerView;
	String[] options;
	Gson gson = new Gson();
	boolean firstLoad = true;
	String businessName;
	String reasonCode;
	String plateNumber;
	String plateType;
	String orgCode;
	String selectedBusinessName;
	String selectedPlateNumber;
	String selectedPlateType;
	String selectedOrgCode;
	PullToRefreshListView listView;
	BusinessAdapter adapter;
	List<Map<String, String>> items;
	Page page;
	VehBusinessSel activity = this;

	/**
	 * Set from reasonCode by loadPage on each request it sends.
	 */
	String reasonFilter; // 过滤原因

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_business_sel);
		this.loadBusinessTypes();

		// Page values go into the request as strings, so this start sends pagenum "1" and pagesize
		// "10".
		page = new Page();
		page.setPageNum(1);
		page.setPageSize(10);

		businessTypeView = (TextView) this.findViewById(R.id.tvYwlx);
		plateView = (TextView) this.findViewById(R.id.tvHphm);
		backButton = (Button) this.findViewById(R.id.reback_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);

		plateView.setOnClickListener(new BusinessVehicleClickListener(this));
		businessTypeView.setOnClickListener(new BusinessTypeClickListener(this));
		rightButton.setOnClickListener(new ResetQueryClickListener(this));
		listView.getRefreshableView().setCacheColorHint(0);
		listView.setMode(Mode.DISABLED);
		listView.setOnRefreshListener(new VehBusinessSelRefreshListener(this));
		backButton.setOnClickListener(new VehBusinessSelCloseListener(this));

		items = new LinkedList<Map<String, String>>();
		adapter = new BusinessAdapter(activity, items);
		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setAdapter(adapter);

		footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh_footer_helper, null);
		((TextView) footerView.findViewById(R.id.foot_tipsTextView)).setText("没有更多内容了...");
		footerView.setOnClickListener(null);

		// With plate and reason still unset, this call returns at its first check; it only queries
		// if those fields already hold values.
		this.loadPage(false);
	}

	/**
	 * 加载页面内容
	 */
	final void loadPage(boolean silent) {
		// Both early returns leave without a toast and without changing the views.
		if (TextUtils.isEmpty(plateType) || TextUtils.isEmpty(plateNumber)) {
			return;
		}
		if (TextUtils.isEmpty(reasonCode)) {
			return;
		}

		// Views and selected* fields are updated only after the checks pass, so they reflect the
		// request about to be sent.
		activity.businessTypeView.setText(businessName);
		this.selectedBusinessName = businessName;
		activity.reasonFilter = reasonCode;

		// The label gets a "皖" prefix, but HPHM is sent without it; for example, plateNumber
		// "A12345" shows as "皖A12345".
		activity.plateView.setText("皖" + activity.plateNumber);
		this.selectedPlateNumber = plateNumber;
		this.selectedPlateType = plateType;
		this.selectedOrgCode = orgCode;

		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> queryObj = new HashMap<String, String>();

		serviceObj.functionId = "V020";
		queryObj.put("HPZL", plateType);
		queryObj.put("HPHM", plateNumber);
		// YWLX is the fixed value "K" for every request from this screen.
		queryObj.put("YWLX", "K");
		
		// reasonFilter has just been set equal to reasonCode, so "ALL" sends an empty YWYY and any
		// other code is sent as is.
		if("ALL".equals(this.reasonFilter)){
			queryObj.put("YWYY", "");
		}else{
			queryObj.put("YWYY", this.reasonCode);
		}

		queryObj.put("pagenum", String.valueOf(page.getPageNum()));
		queryObj.put("pagesize", String.valueOf(page.getPageSize()));

		String data = gson.toJson(queryObj);
		serviceObj.curFzjg = orgCode;
		serviceObj.sendData = data;

		// The adapter is handed the same orgCode that is sent as curFzjg.
		adapter.setIssuingOffice(orgCode);

		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		// The silent flag reaches BusinessListCallback unchanged.
		call.setCallback(new BusinessListCallback(this, silent));
		call.start();
	}

	/**
	 * 加载机动车号牌
	 */
	private void loadBusinessTypes() {
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> queryObj = new HashMap<String, String>();
		queryObj.put("YHDH", user.getYHDH());

		String data = new Gson().toJson(queryObj);
		serviceObj.functionId = "RES_T030";
		serviceObj.sendData = data;

		ServiceCall call = new ServiceCall(activity, serviceObj, 2);
		call.setCallback(new BusinessVehicleCallback(this));
		call.start();
	}
}
