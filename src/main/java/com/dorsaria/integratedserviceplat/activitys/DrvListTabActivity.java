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
import com.dorsaria.integratedserviceplat.adapter.BindDriverAdapter;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DrvListTabActivity extends BaseActivity {

	/**
	 * 右按钮（增加人员）
	 */
	private Button rightButton;
	/**
	 * 人员列表
	 */
	PullToRefreshListView listView;
	/**
	 * 人员列表模型
	 */
	List<Map<String, String>> drvList;

	Gson gson;

	NetSysUserDao localStore;

	LoadingDialog loading;

	DrvListTabActivity self = this;

	BindDriverAdapter adapter = null;

	/**
	 * 是否正在加载
	 */
	boolean loadFlag = false;

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Any result other than RESULT_CANCELED, such as RESULT_OK or a custom code, reloads from
		// the server.
		if (arg1 != RESULT_CANCELED) {

			loadData(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drvlistview);
        // Created before the query below and closed in onDestroy.
        localStore=new NetSysUserDao(self);
        // Must be set before loadData can run, because loadData serialises with it and may be
        // called further down in this method.
        gson=new Gson();
        ((Button) findViewById(R.id.reback_btn)).setOnClickListener(new DrvListCloseListener(this));
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setOnClickListener(new DrvListAddListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		// Set a listener to be invoked when the list should be refreshed.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new DrvListRefreshListener(this));

		// Cached rows for the current account; the list shown first always comes from here,
		// whatever the server later returns.
		drvList=localStore.queryDrvs(IntegratedApp.getInstance().getCurrentUser().getYHDH());
		

		if(drvList.size()>0){
			// reload only when every local record is older than the user's update time
			boolean isDrvLoad=true;
			for (Map<String, String> map : drvList) {
				// Both stamps are parsed with the pattern yyyy-MM-dd HH:mm:ss.
				Date oldTime=DateUtils.parseDate(IntegratedApp.getInstance().getCurrentUser().getGXSJDRV(), "yyyy-MM-dd HH:mm:ss");
				Date newTime=DateUtils.parseDate(map.get("GXSJ").toString(), "yyyy-MM-dd HH:mm:ss");
				// A row stamped at or after the user's stamp counts as fresh. For example, with
				// the user at 10:00 and rows at 09:00 and 10:30, the 10:30 row clears isDrvLoad
				// and no request is sent.
				if(oldTime.getTime()<=newTime.getTime()){
					isDrvLoad=false;
				}
			}
			
			if(isDrvLoad==true){
				loadData(false);
			}
		}else{
			// An empty cache always triggers a server load.
			loadData(false);
		}

		// Matching rows are gathered first and removed afterwards, because removing from drvList
		// inside the for-each would throw ConcurrentModificationException.
		List<Map<String, String>> tempList2 = new LinkedList<Map<String, String>>();
		for (Map<String, String> map : drvList) {
			if(map.get("JLZT").equals("2")){
				tempList2.add(map);
			}
		}
		// removeAll matches by map equality, so every row equal to a collected one is also
		// removed.
		drvList.removeAll(tempList2);
		adapter = new BindDriverAdapter(self, drvList);
		listView.setAdapter(adapter);

		View footerView = LayoutInflater.from(self).inflate(
				R.layout.pull_to_refresh_footer_helper, null);
		// Passing null still marks the footer clickable, so taps on it are consumed by the footer.
		footerView.setOnClickListener(null);

		listView.getRefreshableView().addFooterView(footerView);
		// A transparent cache hint and zero divider height leave no colour flash or gap between
		// rows.
		listView.getRefreshableView().setCacheColorHint(0);
		listView.getRefreshableView().setDividerHeight(0);

	}
	

	 /**
     * 从服务器加载数据
     * loadData
     *  boolean isAutonomous
     */
    final void loadData(boolean isAutonomous){
		
		// isAvailable-style flags are not used here: isAutonomous is only forwarded to the
		// callback, and every call in this class passes false.
		ServiceObj obj=new ServiceObj();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("YHDH", IntegratedApp.getInstance().getCurrentUser().getYHDH());
		String jsonString=gson.toJson(paramsMap);
		obj.functionId="RES_T020";
		obj.sendData=jsonString;
		ServiceCall sc=new ServiceCall(self,obj,2);
		sc.setCallback(new DrvListRequestCallback(this, isAutonomous));
		sc.start();
        }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (localStore != null) {
			localStore.close();
		}
	}
}
