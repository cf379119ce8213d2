/*
 * Pages through list rows for a city. onCreate sets paging to page 1 of 10 rows, loads the city
 * dictionary, starts from the current user's FZJG and wires the list, city label and back button
 * to their listeners. It then calls loadData, which posts a T084 request through ServiceCall, and
 * TrffListCallback handles the reply. createCityDialog builds a single-choice city picker that
 * reports picks to ItemSelectListener.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.NoticeAdapter;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.Page;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrffListActivity extends BaseActivity {

	PullToRefreshListView listView;
	TrffListActivity activity = this;

	List<Map<String, String>> dataList;
	NoticeAdapter adapter;

	private CodeDao dictHelper;
	String cityCode;
	List<Frm_code> cityList;
	TextView cityView;
	private Button backButton;
	private String[] cityNames;
	LoadingDialog loadingDialog;
	View footerView;
	boolean hasMore = true;

	Gson gson = new Gson();

	private NetSysUser sysUser = IntegratedApp.getInstance().getCurrentUser();
	/**
	 * Paging state read by loadData; each request carries its page number and size as strings.
	 */
	Page page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trfflistview);
		// Starts at page 1 with 10 rows, so the first request sends pagenum "1" and pagesize "10".
		page = new Page();
		page.setPageNum(1);
		page.setPageSize(10);
		dictHelper = new CodeDao(activity);
		cityList = dictHelper.queryAllCodes();
		cityNames = new String[cityList.size()];
		for (int i = 0; i < cityList.size(); i++) {
			cityNames[i] = cityList.get(i).getDMSM3();
		}
		cityCode = sysUser.getFZJG();

		cityView = (TextView) findViewById(R.id.tvFzjg);
		backButton = (Button) findViewById(R.id.reback_btn);
		cityView.setText(dictHelper.queryCodeRemark(sysUser.getFZJG()));
		cityView.setOnClickListener(new ShowDialogClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.getRefreshableView().setCacheColorHint(0);
		// Only a pull up from the list's end fires RefreshListener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new RefreshListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		
		dataList = new LinkedList<Map<String, String>>();
		// The adapter gets the starting cityCode and shares dataList, which is created on the line
		// above and must not be replaced later.
		adapter = new NoticeAdapter(activity, dataList, cityCode);
		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setAdapter(adapter);
		footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh_footer_helper, null);
		((TextView) footerView.findViewById(R.id.foot_tipsTextView)).setText("没有更多内容了...");
		footerView.setOnClickListener(null);

		loadData(false);
	}

	/**
	 * Sends XXLB, pagenum and pagesize as JSON, while the city travels only as curFzjg; isRefresh
	 * goes to TrffListCallback with each call. With page 2 of 10, the body holds "XXLB":"99",
	 * "pagenum":"2" and "pagesize":"10", in HashMap order.
	 */
	final void loadData(boolean isRefresh) {
		ServiceObj so = new ServiceObj();

		Map<String, String> map = new HashMap<String, String>();
		map.put("XXLB", "99");
		map.put("pagenum", String.valueOf(page.getPageNum()));
		map.put("pagesize", String.valueOf(page.getPageSize()));

		String json = gson.toJson(map);

		so.functionId = "T084";
		so.curFzjg = cityCode;
		so.sendData = json;
		ServiceCall call = new ServiceCall(activity, so, 2);
		call.setCallback(new TrffListCallback(this, isRefresh));
		call.start();

	}

	final Dialog createCityDialog() {
		// Each call builds a new dialog with no item checked; positions index cityNames, which
		// line up with cityList entries.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("请选择城市");
		DialogInterface.OnClickListener listener = new ItemSelectListener(this);
		Dialog dialog = builder.setSingleChoiceItems(cityNames, -1, listener).create();
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the dictionary DAO opened in onCreate.
		if (dictHelper != null) {
			dictHelper.close();
		}
	}
}
