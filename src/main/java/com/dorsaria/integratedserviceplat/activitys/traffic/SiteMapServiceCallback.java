/*
 * Handles the site list request started by requestSites. onStart opens a non-cancelable loading
 * dialog unless the call is a pull refresh. onResult turns the JSON reply into rows appended to
 * the activity's dataList. onResult, onTimeout and onError each close whichever indicator matches
 * the refresh flag, and onFinish does nothing.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 请求检测网点信息的回调
 */
class SiteMapServiceCallback implements ServiceCallback {

	final SiteMapListActivity listActivity;
	/**
	 * Fixed per call; onStart and the closing handlers both read it, so loadingDialog is dismissed
	 * only on calls that created it.
	 */
	private final boolean refresh;

	SiteMapServiceCallback(SiteMapListActivity theActivity, boolean asRefresh) {
		listActivity = theActivity;
		refresh = asRefresh;
	}

	@Override
	public void onStart() {
		if (!refresh) {
			listActivity.loadingDialog = new LoadingDialog(listActivity.activity);
			listActivity.loadingDialog.setCancelable(false);
			listActivity.loadingDialog.setMessage("正在加载信息");
			listActivity.loadingDialog.show();
		}
	}

	@Override
	public void onResult(ServiceObj so) {
		// resultData holds a Result envelope. Code "1" is an error, and the toast shows the part
		// of its message that AppUtils.extractBetween takes using "$$$"; otherwise the message is
		// itself PageInfo JSON.
		Result result = listActivity.gson.fromJson(so.resultData, Result.class);
		if ("1".equals(result.getCode())) {// 服务查询出错
			Toast.makeText(listActivity.activity, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		} else {
			PageInfo pageInfo = listActivity.gson.fromJson(result.getMessage(), PageInfo.class);
			List<Map<String, String>> dataList = pageInfo.getRows();
			if (dataList.size() > 0) {
				Integer total = Integer.parseInt(pageInfo.getTotal());
				// Rows are appended rather than replaced, so reloading a city relies on the caller
				// clearing dataList first.
				listActivity.dataList.addAll(dataList);
				listActivity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(listActivity.activity, "没有查到该市检测网点信息！", Toast.LENGTH_LONG).show();
			}
		}
		if (!refresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.listView.onRefreshComplete();
		}
	}

	@Override
	public void onFinish(ServiceObj so) {
		// do nothing
	}

	@Override
	public void onTimeout(ServiceObj so) {
		if (!refresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.listView.onRefreshComplete();
		}
		Toast.makeText(listActivity.activity, "超时...", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(ServiceObj so, Exception e) {
		if (!refresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.listView.onRefreshComplete();
		}
		Toast.makeText(listActivity.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

}
