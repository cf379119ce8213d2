/*
 * Paged violation list for either a driver or a vehicle. "drv" mode uses the licence number from
 * "jszh"; "veh" mode uses the plate type and number from "hpzl" and "hphm". Paging starts at page
 * 1 with 10 rows. Pulling up from the end of the list triggers RefreshListener. loadList builds
 * each request and gives LoadViolationCallback the isAdd flag. rows is the list object the adapter
 * was created with, and it is shared through package-visible fields together with page, hasMore
 * and footerView.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.VioListAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Page;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VioListActivity extends BaseActivity{

	VioListActivity activity = this;
	View footerView ;
	private Button backButton ;
	String queryType ;
	String licenseNo, plateType,plateNumber;
	private String issuingOffice;
	VioListAdapter adapter ;
	PullToRefreshListView listView ;
	Page page ;
	Gson gson = new Gson();
	LoadingDialog progressDialog ;
	List<Map<String, String>> rows;
	/**
	 * Starts true, so the first load is not blocked.
	 */
	boolean hasMore = true ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violistview);
		page = new Page(); // 初始查询
		page.setPageNum(1);
		page.setPageSize(10);
		queryType = getIntent().getStringExtra("type");
		if("drv".equals(queryType)){
			licenseNo = getIntent().getStringExtra("jszh");
		}
		if("veh".equals(queryType)){
			plateType = getIntent().getStringExtra("hpzl");
			plateNumber = getIntent().getStringExtra("hphm");
		}
		// The issuing office is read for both modes and is used both as the request's curFzjg and
		// by the adapter.
		issuingOffice = getIntent().getStringExtra("fzjg");
		backButton = (Button)findViewById(R.id.reback_btn);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		listView.getRefreshableView().setCacheColorHint(0);
		// Refresh is allowed only by pulling from the end, which fits paging forward through
		// results.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new RefreshListener(this));
		backButton.setOnClickListener(new ListBackClick(this));

		// A LinkedList is handed to the adapter once, so later changes to this same list are what
		// the adapter shows.
		rows = new LinkedList<Map<String,String>>();
		adapter = new VioListAdapter(activity,
				rows,
				queryType,
				issuingOffice);

		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);

		listView.setAdapter(adapter);

		// The footer is inflated once with a fixed "no more content" text. onCreate does not add
		// it to the list.
		footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh_footer_helper, null);
		TextView foot_tipsTextView = (TextView) footerView.findViewById(R.id.foot_tipsTextView);
		foot_tipsTextView.setText("没有更多内容了...");
		footerView.setOnClickListener(null);

		// The first load passes isAdd false.
		loadList(false);
	}

	/**
	 * Reads page at call time, so whatever was set on page before the call decides the page
	 * fetched. For example, the first call sends pagenum "1" and pagesize "10".
	 */
	final void loadList(boolean isAdd){
		ServiceObj sendObj = new ServiceObj();
		Map<String, String> sendMap = new HashMap<String, String>();
		// "drv" uses function X011 with an empty v_jkbj. "veh" uses X020 with v_jkbj "0". Any
		// other type leaves functionId unset.
		if("drv".equals(queryType)){
			sendMap.put("v_jszh", licenseNo);
			sendObj.functionId = "X011";
			sendMap.put("v_jkbj", "");
		}
		if("veh".equals(queryType)){
			sendMap.put("v_hpzl", plateType);
			sendMap.put("v_hphm", plateNumber);
			sendObj.functionId = "X020";
			sendMap.put("v_jkbj", "0");
		}
		sendMap.put("v_clbj", "");
		sendMap.put("pagenum", String.valueOf(page.getPageNum()));
		sendMap.put("pagesize", String.valueOf(page.getPageSize()));
		String sendData = gson.toJson(sendMap);
		sendObj.curFzjg = issuingOffice;
		sendObj.sendData = sendData ;
		ServiceCall sc = new ServiceCall(activity, sendObj, 2);
		sc.setCallback(new LoadViolationCallback(this, isAdd));
		sc.start();
	}
}
