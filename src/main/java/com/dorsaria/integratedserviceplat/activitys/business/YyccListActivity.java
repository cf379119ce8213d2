/*
 * Shows the list returned by function T065 for the FZJG, LQDDM and YWLX passed in the intent,
 * through an AppointmentSlotAdapter. loadList sends FZJG, YWBLDD and YWLX as JSON, and
 * YyccLoadCallback is told whether to show a loading dialog. onCreate builds the empty row list
 * and adapter first, then loads once without the dialog. Pulling from the start refreshes through
 * YyccRefreshListener, and item taps go to YyccItemClickListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.AppointmentSlotAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YyccListActivity extends BaseActivity {
	
	YyccListActivity		activity	= this;
	
	PullToRefreshListView	refreshList;
	
	List<Map<String, String>> rows;
	LoadingDialog loadingDialog;
	AppointmentSlotAdapter adapter;
	Gson					gson;
	private String			orgCode;
	private String			appointmentCode;
	private String			serviceType;
	
	final void loadList(final boolean showLoading) {
		ServiceObj obj = new ServiceObj();
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("FZJG", orgCode);
		// The intent's LQDDM value is sent under the key YWBLDD.
		params.put("YWBLDD", appointmentCode);
		params.put("YWLX", serviceType);
		
		String input = gson.toJson(params);
		obj.functionId = "T065";
		obj.sendData = input;
		// curFzjg repeats the FZJG that is sent in the body.
		obj.curFzjg = orgCode;
		ServiceCall call = new ServiceCall(activity, obj, 2);
		call.setCallback(new YyccLoadCallback(this, showLoading));
		call.start();
	}
	
	/**
	 * Built during construction with this activity, before onCreate has read any of the extras.
	 */
	AdapterView.OnItemClickListener itemClickListener = new YyccItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yycc_list);
		
		// 获取上个界面传入的参数
		Intent intent = getIntent();
		orgCode = intent.getStringExtra("FZJG");
		appointmentCode = intent.getStringExtra("LQDDM");
		serviceType = intent.getStringExtra("YWLX");
		
		// gson must be set before loadList runs, since loadList serializes the parameters with it.
		gson = new Gson();
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setMode(Mode.PULL_FROM_START);
		
		refreshList.setOnRefreshListener(new YyccRefreshListener(this));
		
		// The row list is created before the adapter that is given it, and both exist before the
		// first load starts.
		rows = new LinkedList<Map<String, String>>();
		adapter = new AppointmentSlotAdapter(activity, rows);
		refreshList.setAdapter(adapter);
		refreshList.setOnItemClickListener(itemClickListener);
		final Button reback_btn = (Button) findViewById(R.id.reback_btn);
		reback_btn.setOnClickListener(new YyccCloseClickListener(this));
		// 进入时读取一次记录
		loadList(false);
	}
	
}
