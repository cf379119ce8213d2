/*
 * Shows the current user's bound vehicles in a pull-to-refresh list. It reads them first from the
 * local database and asks the server only when no local row is as new as the user's vehicle update
 * time. queryVehicles sends a RES_T030 request keyed by the user's YHDH and hands the response to
 * VehListLoadCallback, along with the clearData flag. onCreate wires the refresh, add and back
 * actions, and a non-zero result from a child activity triggers another query.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.BindVehicleAdapter;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 车辆列表
 */
public class VehListTabActivity extends BaseActivity {
	private Button rightButton = null;
	PullToRefreshListView refreshListView;	
	BindVehicleAdapter vehicleAdapter;
	LoadingDialog loadingDialog;
	
	VehListTabActivity activity = this;
	List<Map<String, String>> vehicles;
	Gson gson;
	NetSysUserDao vehicleDao;
	/*
	 * 查询车辆列表信息
	 */
	final void queryVehicles(boolean clearData) {
		// The request body is a JSON object whose single key, YHDH, is taken from the logged-in
		// user.
		ServiceObj item = new ServiceObj();
		Map<String, String> reqData = new HashMap<String, String>();

		reqData.put("YHDH",
				IntegratedApp.getInstance().getCurrentUser().getYHDH());
		String json = this.gson.toJson(reqData);
		item.functionId = "RES_T030";
		item.sendData = json;
		ServiceCall task = new ServiceCall(activity, item, 2);
		// clearData is only passed on to VehListLoadCallback; this method never touches the list
		// itself.
		task.setCallback(new VehListLoadCallback(this,clearData));
		task.start();
	}

	
	// 返回刷新数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 0 is Activity.RESULT_CANCELED, so a cancelled child leaves the list as it is,
		// while RESULT_OK (-1) or any custom code triggers a new query.
		if (resultCode != 0) {
			queryVehicles(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.vehlistview);
		vehicleDao = new NetSysUserDao(activity);
		gson = new Gson();
		((Button) super.findViewById(R.id.reback_btn))
				.setOnClickListener(new VehListBackClickListener(this));

		// 右上按钮
		this.rightButton = (Button) super.findViewById(R.id.right_btn);
		this.rightButton
				.setOnClickListener(new VehAddClickListener(this));

		// 刷新列表
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new VehListRefreshListener(this));
		// 本地查询列表
		String yhdh = IntegratedApp.getInstance().getCurrentUser().getYHDH();
		// These are the local rows for this user; the list is later filtered in place and handed
		// to the adapter.
		vehicles = vehicleDao.queryVehs(yhdh);
		if(vehicles.size()>0){
			// 只要有一条本地记录不早于用户的车辆更新时间，就不从服务器查询
			boolean bQueryFlag = true;
			for (Map<String, String> vh : vehicles) {
				// The user's timestamp is parsed again on each pass, and both strings must match
				// yyyy-MM-dd HH:mm:ss.
				Date articleDate = DateUtils.parse(IntegratedApp .getInstance().getCurrentUser().getGXSJVEH(),"yyyy-MM-dd HH:mm:ss");
				Date compareDate = DateUtils.parse(vh.get("GXSJ").toString(), "yyyy-MM-dd HH:mm:ss");  
				// Equal times count as fresh: if GXSJVEH and a row's GXSJ parse to the same
				// instant, the server query is skipped.
				if(articleDate.getTime()<=compareDate.getTime()){  
					bQueryFlag = false;
				}  
			}
			//服务器查询车辆
			if(bQueryFlag){
				queryVehicles(false);
			}
		}else{
			//服务器查询车辆
			queryVehicles(false);
		}
		
		// Rows with JLZT "2" are collected first and removed afterwards, because removing them
		// inside the for-each loop would throw ConcurrentModificationException.
		List<Map<String, String>> delItems = new LinkedList<Map<String, String>>();
		for (Map<String, String> item : vehicles) {
			// JLZT is read by calling equals on the map value, so every local row must carry a
			// JLZT entry.
			if( item.get("JLZT").equals("2")){
				delItems.add(item);
			}
		}
		vehicles.removeAll(delItems);
		vehicleAdapter = new BindVehicleAdapter(activity, vehicles);
		refreshListView.setAdapter(vehicleAdapter);
		View tipView = LayoutInflater.from(activity).inflate(
				R.layout.pull_to_refresh_footer_helper, null); 
				tipView.setOnClickListener(null); 
				refreshListView.getRefreshableView().addFooterView(tipView); 
				// A cache colour hint of 0 is transparent, so no solid background is drawn behind
				// the rows while scrolling.
				refreshListView.getRefreshableView().setCacheColorHint(0); 
				// A divider height of 0 removes the lines between rows.
				refreshListView.getRefreshableView().setDividerHeight(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.vehicleDao != null) {
			this.vehicleDao.close();
		}
	}

}
