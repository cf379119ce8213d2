/*
 * Handles one page of violation list results for VioListActivity, either as a first load with a
 * blocking dialog or as a pull-to-refresh, chosen by the refreshing flag at construction. Each
 * successful page is appended to the activity's rows, and the page counter advances while more
 * remain. Once the last page arrives, a footer is added and pulling is disabled. Each outcome ends
 * the matching indicator, either the dialog or the refresh spinner.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.ListView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;
import java.util.Map;

class LoadViolationCallback implements ServiceCallback {
	final VioListActivity listActivity;
	private final boolean refreshing;

	LoadViolationCallback(VioListActivity listActivity, boolean refreshing) {
		this.listActivity = listActivity;
		this.refreshing = refreshing;
	}

	@Override
	public void onStart() {
		if (!refreshing) {
			listActivity.progressDialog = new LoadingDialog(listActivity.activity);
			listActivity.progressDialog.setCancelable(false);
			listActivity.progressDialog.setMessage("正在加载信息");
			listActivity.progressDialog.show();
		}
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		Result result = listActivity.gson.fromJson(serviceObj.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			String message = AppUtils.extractBetween(result.getMessage(),
					"$$$");
			Toast.makeText(listActivity.activity, message, Toast.LENGTH_LONG).show();
		} else {
			// A success reply resets a saved flag to 0 under a key built from the query: licenseNo
			// plus "VIOINFO" for drv, or plateType, plateNumber and "SURINFO" for veh. For
			// example, licenseNo "123" gives "123VIOINFO".
			if ("drv".equals(listActivity.queryType)) {
				AppUtils.saveFlag(listActivity.activity, new StringBuilder(
						String.valueOf(listActivity.licenseNo)).append("VIOINFO")
						.toString(), 0);
			}
			if ("veh".equals(listActivity.queryType)) {
				AppUtils.saveFlag(listActivity.activity, new StringBuilder(
						String.valueOf(listActivity.plateType)).append(listActivity.plateNumber)
						.append("SURINFO").toString(), 0);
			}
			PageInfo info = listActivity.gson.fromJson(result.getMessage(), PageInfo.class);
			List<Map<String, String>> rows = info.getRows();
			if (rows.size() > 0) {
				// total arrives as a string, so a value that is not numeric throws
				// NumberFormatException here.
				int total = Integer.parseInt(info.getTotal());
				listActivity.rows.addAll(rows);
				// The end is reached when the pages fetched cover total. With page size 10 and
				// total 25, pages 1 and 2 advance the counter, and on page 3 the check gives 30 >=
				// 25, so hasMore becomes false.
				if (listActivity.page.getPageNum() * listActivity.page.getPageSize() >= total) {
					listActivity.hasMore = false;
					ListView listView = listActivity.listView.getRefreshableView();
					listView.addFooterView(listActivity.footerView);
				} else {
					listActivity.hasMore = true;
					listActivity.page.setPageNum(listActivity.page.getPageNum() + 1);
				}
				listActivity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(listActivity.activity, "没有查到违法信息！", Toast.LENGTH_LONG)
						.show();
				// An empty page closes the screen right after the toast, and the indicator code
				// below still runs.
				listActivity.finish();
			}
		}
		if (refreshing) {
			listActivity.listView.onRefreshComplete();
		} else {
			listActivity.progressDialog.dismiss();
		}
		// Disabling the pull mode stops RefreshListener from asking for pages past the total.
		if (!listActivity.hasMore) {
			listActivity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception e) {
		if (!refreshing) {
			listActivity.progressDialog.dismiss();
		} else {
			listActivity.listView.onRefreshComplete();
		}
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		if (refreshing) {
			listActivity.listView.onRefreshComplete();
		} else {
			listActivity.progressDialog.dismiss();
		}
		Toast.makeText(listActivity.activity, "超时...", Toast.LENGTH_LONG).show();
	}
}
