/*
 * Lists Frm_code rows from the local code database. onCreate reads FZJG and CITY from the intent
 * and queries CodeDao by FZJG with queryCodesBySm3. It shows the rows through an XzqhAdapter that
 * also receives both codes. Pull-to-refresh is disabled, so the list stays as first loaded. The
 * database helper is closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.adapter.XzqhAdapter;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class XzqhChooseActivity extends BaseActivity {
	
	private XzqhChooseActivity	activity	= this;
	private CodeDao				dbHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xzqh_choose);
		// 获取上个界面传入的参数
		Intent intent = getIntent();
		orgCode = intent.getStringExtra("FZJG");
		cityCode = intent.getStringExtra("CITY");
		
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		final Button reback_btn = (Button) findViewById(R.id.reback_btn);
		reback_btn.setOnClickListener(new XzqhCloseClickListener(this));
		refreshList.setMode(Mode.DISABLED);
		
		dbHelper = new CodeDao(activity);
		
		// The query runs synchronously inside onCreate on the main thread, so the full list exists
		// before the adapter is built.
		regionList = dbHelper.queryCodesBySm3(orgCode);
		
		adapter = new XzqhAdapter(regionList, activity, orgCode, cityCode);
		
		ListView listView = refreshList.getRefreshableView();
		// A cache color hint of 0 is transparent, and a divider height of 0 removes the lines
		// between rows.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		refreshList.setAdapter(adapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dbHelper is null only if onCreate did not reach the line that opens it; the check keeps
		// onDestroy from throwing in that case.
		if (dbHelper != null) dbHelper.close();
	}
	
	private List<Frm_code>			regionList;
	private String					orgCode;
	private String					cityCode;
	private PullToRefreshListView	refreshList;
	private XzqhAdapter				adapter;
}
