/*
 * Lists sites for one city. onCreate loads the city dictionary, starts from the current user's
 * FZJG code, sets the adapter over a shared dataList and calls requestSites. requestSites sends a
 * T074 request through ServiceCall, and SiteMapServiceCallback appends the returned rows and
 * notifies the adapter. Tapping the city label opens createCityDialog, whose CityChoiceListener
 * swaps cityCode, clears the rows and requests again.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.SiteMapAdapter;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SiteMapListActivity extends BaseActivity {

	PullToRefreshListView listView;
	SiteMapListActivity activity = this;

	/**
	 * The adapter holds this same list instance and the service callback fills it, so it is
	 * cleared and appended to but not reassigned after onCreate.
	 */
	List<Map<String, String>> dataList;
	SiteMapAdapter adapter;

	private CodeDao dictHelper;
	String cityCode;
	List<Frm_code> cityList;
	TextView cityView;
	/**
	 * Index-aligned with cityList, so a dialog position maps straight back to its Frm_code entry.
	 */
	private String[] cityNames;
	LoadingDialog loadingDialog;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	Gson gson = new Gson();

	private NetSysUser sysUser = IntegratedApp.getInstance().getCurrentUser();

	@Override
	public void onBackPressed() {
		SiteMapAdapter.getLoadedUrls().clear();// 清空适配器的静态记录
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_map_list);
		dictHelper = new CodeDao(activity);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		cityView = (TextView) findViewById(R.id.tvFzjg);
		Button returnButton = (Button) findViewById(R.id.reback_btn);
		returnButton.setOnClickListener(new SiteMapListBackListener(this));
		// Pull gestures are off; rows load at start and after a city pick.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		cityList = dictHelper.queryAllCodes();

		cityNames = new String[cityList.size()];
		for (int i = 0; i < cityList.size(); i++) {
			cityNames[i] = cityList.get(i).getDMSM3();
		}

		// The first city is the logged-in user's FZJG; the label shows that code's remark from the
		// dictionary rather than the code itself.
		cityCode = sysUser.getFZJG();
		cityView.setText(dictHelper.queryCodeRemark(sysUser.getFZJG()));
		cityView.setOnClickListener(new SiteMapCityClickListener(this));
		// options
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.nopicture_icon).showImageForEmptyUri(R.drawable.no_pic_icon)
				.showImageOnFail(R.drawable.image_download_fail_icon).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20)).build();
		// dataList must exist before the adapter is constructed, since the adapter is handed this
		// very list.
		initDataList();
		adapter = new SiteMapAdapter(activity, dataList, displayOptions, imageLoader);
		// A cache colour hint of 0 keeps the list background transparent while scrolling; a
		// divider height of 0 removes the row separators.
		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SiteMapRefreshListener(this));

		requestSites(false);
	}

	/**
	 * Sends the selected city as JSON, so cityCode "X" becomes {"FZJG":"X"}, and also as curFzjg.
	 * isRefresh goes to the callback and chooses between a blocking loading dialog and the pull
	 * indicator. Results arrive later and are appended, so a caller that reloads a city clears
	 * dataList first.
	 */
	final void requestSites(boolean isRefresh) {
		ServiceObj so = new ServiceObj();

		Map<String, String> map = new HashMap<String, String>();
		map.put("FZJG", cityCode);

		String json = gson.toJson(map);

		so.functionId = "T074";
		so.curFzjg = cityCode;
		so.sendData = json;
		ServiceCall call = new ServiceCall(activity, so, 2);
		call.setCallback(new SiteMapServiceCallback(this, isRefresh));
		call.start();

	}

	private void initDataList() {
		dataList = new LinkedList<Map<String, String>>();
	}

	/**
	 * Builds a new single-choice dialog on each call; -1 leaves no item checked, and
	 * CityChoiceListener receives the picked position.
	 */
	final Dialog createCityDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("请选择城市");
		DialogInterface.OnClickListener listener = new CityChoiceListener(this);
		Dialog dialog = builder.setSingleChoiceItems(cityNames, -1, listener).create();
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dictHelper != null) {
			dictHelper.close();
		}
	}
}
