/*
 * Handles replies to a paged business query shown in a pull-to-refresh list. The activity's
 * pending flag separates a first load from a next-page load: only a first load shows and dismisses
 * the blocking loading dialog, and only a first load replaces dataList, while a next page appends
 * to it. On a non-empty page, the request parameters are recorded in lastParams. Pulling is then
 * either disabled with the footer added when no pages remain, or left at PULL_FROM_END for the
 * next page. An empty page shows a dialog whose button clears the list.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.adapter.BusinessSelectAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PagedQueryCallback implements ServiceCallback {
	
	final DrvBusinessSel	activity;
	
	
	PagedQueryCallback(DrvBusinessSel _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onStart() {
		// Next-page loads run with pending set, so they get no dialog; the list's own refresh
		// indicator is their only feedback.
		if (!this.activity.activity.pending) {
			this.activity.helper = new LoadingDialog(this.activity.activity);
			this.activity.helper.setMessage("正在加载信息,请稍后...");
			this.activity.helper.setCancelable(false);
			this.activity.helper.show();
			this.activity.listView.onRefreshComplete();
		}
	}
	
	@Override
	public void onFinish(ServiceObj so) {
		
	}
	
	@Override
	public void onError(ServiceObj so, Exception error) {
		// The refresh is completed on every error. The dialog only exists for first loads, so it
		// is dismissed only then.
		this.activity.listView.onRefreshComplete();
		if (!this.activity.activity.pending) {
			this.activity.activity.helper.dismiss();
		}
	}
	
	@Override
	public void onResult(ServiceObj so) {
		
		// The selection that produced this reply is copied into the last* fields before the reply
		// is parsed, so they update even when the reply carries error code "1".
		this.activity.activity.lastFzjg = this.activity.activity.fzjg;
		this.activity.activity.lastLicenceIndex = this.activity.activity.licenceIndex;
		this.activity.activity.lastTypeIndex = this.activity.activity.typeIndex;
		
		Gson gson = new Gson();
		Result result = gson.fromJson(so.resultData, Result.class);
		// Code "1" is an error reply. Only the text between "$$$" markers is shown, and dataList
		// is left unchanged.
		if ("1".equals(result.getCode())) {
			this.activity.activity.helper.dismiss();
			Toast.makeText(this.activity.activity, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
			        .show();
		}
		else {
			new PageRowTypeToken(this).getType();
			PageInfo pageInfo = gson.fromJson(result.getMessage(), PageInfo.class);
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			rows = pageInfo.getRows();
			// total arrives as a string and must parse as an int; a null or non-numeric value
			// throws NumberFormatException here.
			int total = Integer.parseInt(pageInfo.getTotal());
			// getRows() must not return null here, because size() is called on it directly.
			if (rows.size() > 0) {
				// lastParams is rebuilt only on a non-empty page. After an empty result, it still
				// holds the five keys of the last request that returned rows.
				this.activity.activity.lastParams.clear();
				this.activity.activity.lastParams.put("SFZMHM", this.activity.activity.params.get("SFZMHM"));
				this.activity.activity.lastParams.put("YWLX", this.activity.activity.params.get("YWLX"));
				this.activity.activity.lastParams.put("YWYY", this.activity.activity.params.get("YWYY"));
				this.activity.activity.lastParams.put("pagenum", this.activity.activity.params.get("pagenum"));
				this.activity.activity.lastParams.put("pagesize", this.activity.activity.params.get("pagesize"));
				
				if (this.activity.activity.pending) {
					this.activity.activity.dataList.addAll(rows);
					this.activity.activity.adapter.notifyDataSetChanged();
				}
				else {
					if (this.activity.activity.dataList.size() > 0) {
						this.activity.activity.dataList.clear();
					}
					this.activity.activity.dataList.addAll(rows);
					// The adapter is created on the first non-empty first load and attached to the
					// list. Later first loads reuse it and only call notifyDataSetChanged.
					if (this.activity.activity.adapter == null) {
						this.activity.adapter = new BusinessSelectAdapter(this.activity.dataList, this.activity.activity,
						        this.activity.fzjg);
						this.activity.activity.listView.setAdapter(this.activity.adapter);
					}
					else {
						this.activity.activity.adapter.notifyDataSetChanged();
					}
				}
				// pageEnd is how many rows the pages up to this one can hold. With pagesize 10 and
				// pagenum 3 it is 30, so a total of 25 marks this as the last page.
				int pageSize = Integer.parseInt(this.activity.activity.params.get("pagesize"));
				int pageEnd = pageSize * Integer.parseInt(this.activity.activity.params.get("pagenum"));
				// When reset is set or total is below pageEnd, paging stops: the footer is added
				// and loaded is set. A total equal to pageEnd keeps PULL_FROM_END enabled, for
				// example 30 rows with pagesize 10 on page 3.
				if (this.activity.activity.reset || (total < pageEnd)) {
					this.activity.listView.onRefreshComplete();
					this.activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
					this.activity.listView.getRefreshableView()
					        .addFooterView(this.activity.footerView);
					this.activity.activity.loaded = true;
				}
				else {
					this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					this.activity.listView.onRefreshComplete();
				}
				if (!this.activity.activity.pending) {
					this.activity.activity.helper.dismiss();
				}
			}
			else {
				if (!this.activity.activity.pending) {
					this.activity.activity.helper.dismiss();
				}
				// This dialog also appears for an empty next-page load, and its button then clears
				// the rows already shown as well.
				new AlertDialog.Builder(this.activity.activity)
				        .setTitle("提示信息")
				        .setMessage("没有查到相关信息!")
				        .setPositiveButton("确定", new EmptyListClickListener(this))
				        .show();
			}
		}
	}
	
	@Override
	public void onTimeout(ServiceObj so) {
		boolean hasConnection = NetworkUtils.isNetworkAvailable(this.activity.activity);
		// Only a first load dismisses the dialog and completes the refresh here; a timed-out
		// next-page load does neither.
		if (!this.activity.activity.pending) {
			this.activity.activity.helper.dismiss();
			this.activity.listView.onRefreshComplete();
		}
		if (!hasConnection) {
			Toast.makeText(this.activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG)
			        .show();
		}
		else {
			Toast.makeText(this.activity.activity, "超时..." + so.resultData, Toast.LENGTH_LONG)
			        .show();
		}
	}
}
