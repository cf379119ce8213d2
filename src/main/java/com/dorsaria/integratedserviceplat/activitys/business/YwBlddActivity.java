/*
 * Shows the list returned by function T070 for the FZJG passed in the intent. loadList sends FZJG
 * as JSON through a ServiceCall whose YwBlddLoadCallback is told whether to show a loading dialog.
 * onCreate creates the empty rows list and its HandlingPointAdapter first, then loads once without
 * the dialog. Pulling from the start goes to BlddRefreshListener. Item taps and the back button go
 * to their own listener objects, each given this activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.HandlingPointAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YwBlddActivity extends BaseActivity {
	
	YwBlddActivity			activity	= this;
	private String			orgCode;
	Gson					gson;
	PullToRefreshListView	refreshList;
	
	List<Map<String, String>> rows;
	LoadingDialog loadingDialog;
	HandlingPointAdapter adapter;
	
	/**
	 * showLoading is only handed to the callback, and the request is the same either way. curFzjg
	 * is set to the same orgCode that goes in the body.
	 */
	final void loadList(final boolean showLoading) {
		ServiceObj obj = new ServiceObj();
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("FZJG", orgCode);
		
		String input = gson.toJson(params);
		obj.functionId = "T070";
		obj.sendData = input;
		obj.curFzjg = orgCode;
		ServiceCall call = new ServiceCall(activity, obj, 2);
		call.setCallback(new YwBlddLoadCallback(this, showLoading));
		call.start();
	}
	
	/**
	 * Created by the field initializer during construction, before onCreate runs; it is attached
	 * to the list in onCreate.
	 */
	AdapterView.OnItemClickListener	itemClickListener	= new BlddItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ywbldd_list);
		
		// 获取上个界面传入的参数
		Intent intent = getIntent();
		orgCode = intent.getStringExtra("FZJG");
		
		gson = new Gson();
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setMode(Mode.PULL_FROM_START);
		
		refreshList.setOnRefreshListener(new BlddRefreshListener(this));
		
		// rows and the adapter built on it exist before loadList runs. gson is also set above,
		// because loadList serializes with it.
		rows = new LinkedList<Map<String, String>>();
		adapter = new HandlingPointAdapter(activity, rows);
		refreshList.setAdapter(adapter);
		refreshList.setOnItemClickListener(itemClickListener);
		final Button reback_btn = (Button) findViewById(R.id.reback_btn);
		reback_btn.setOnClickListener(new BlddCloseClickListener(this));
		// 进入时读取一次记录
		loadList(false);
	}
	
}
