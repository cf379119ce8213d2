/*
 * Shows the current user's appointment records in a pull-to-refresh list whose refresh mode is
 * disabled. onCreate binds the views, starts a RES_T020 request for the user's data, and attaches
 * a BusinessAppointmentAdapter built on `items`. queryBranchSlots sends a caller-built condition
 * map as a T066 request for a given branch code. The replies go to LoadResponseHandler and
 * DriverQueryCallback.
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
import com.dorsaria.integratedserviceplat.adapter.BusinessAppointmentAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务预约记录
 */
public class DrvYwyySel extends BaseActivity {
	// 服务调用对象
	LoadingDialog taskRunner;
	// 当前用户信息
	private NetSysUser currentUser = IntegratedApp.getInstance().getCurrentUser();
	// 当前对象
	DrvYwyySel activity = this;
	// 查询条件
	Map<String, String> requestParams = new HashMap<String, String>();
	// 列表存放结果
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	/**
	 * Its adapter is built from `items`, so the rows shown depend on what that list holds.
	 */
	PullToRefreshListView listView;
	BusinessAppointmentAdapter resultAdapter;
	View footerView;
	TextView idNumberView;
	/**
	 * Not read or written by the code shown here.
	 */
	boolean refreshing = false;
	String[] titles, fieldLabels, branchNames;
	String selectedBranch;

	/**
	 * 请求用户信息
	 */
	private void loadUserRecords() {
		// 异步调用
		ServiceObj serviceObject = new ServiceObj();
		Map<String, Object> rawData = new HashMap<String, Object>();
		// Only the user's YHDH is sent, and the reply goes to LoadResponseHandler.
		rawData.put("YHDH", currentUser.getYHDH());

		// 调用服务
		String entityData = new Gson().toJson(rawData);
		serviceObject.functionId = "RES_T020";
		serviceObject.sendData = entityData;

		ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 2);
		serviceCall
				.setCallback(new LoadResponseHandler(
						this));
		serviceCall.start();
	}

	/**
	 * 初始化网点可预约信息
	 */
	final void queryBranchSlots(final Map<String, String> requestObject,
                                final String branchCode) {

		// 异步调用
		ServiceObj serviceObject = new ServiceObj();
		// The caller's map is serialized as is, so its keys and values go out unchanged.
		String entityData = new Gson().toJson(requestObject);
		serviceObject.functionId = "T066";
		serviceObject.sendData = entityData;
		// The branch code travels on ServiceObj.curFzjg, apart from the JSON body.
		serviceObject.curFzjg = branchCode;

		ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 2);
		serviceCall.setCallback(new DriverQueryCallback(this));
		serviceCall.start();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorsaria.integratedserviceplat.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.drv_ywyy_sel);

		idNumberView = (TextView) findViewById(R.id.tvSfzmhm);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// 禁用刷新
		listView.setMode(Mode.DISABLED);
		// A cache color hint of 0 is transparent, which keeps the list from painting a solid color
		// behind rows while it scrolls.
		listView.getRefreshableView().setCacheColorHint(0); 
		listView.setOnRefreshListener(new PullRefreshListener(
				this));
		// 加载用户数据
		loadUserRecords();// 载入用户信息
		idNumberView.setOnClickListener(new DriverLicenseClickListener(this));// 选择驾驶证
		final Button backButton = (Button) findViewById(R.id.reback_btn);// 返回
		backButton.setOnClickListener(new DrvYwyySelCloseListener(this));

		resultAdapter = new BusinessAppointmentAdapter(items, activity);
		listView.getRefreshableView().setCacheColorHint(0);
		// A divider height of 0 removes the lines between rows.
		listView.getRefreshableView().setDividerHeight(0);
		activity.listView.setAdapter(resultAdapter);
		// Inflated with a null parent, so no layout params from a container are applied.
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.pull_to_refresh_footer_helper, null);
		((TextView) footerView.findViewById(R.id.foot_tipsTextView))
				.setText("下拉刷新/长按取消预约");
		footerView.setOnClickListener(null);

	}
}
