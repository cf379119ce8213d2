/*
 * Handles the follow-up reply on DrvKsyyActivity. It copies JLY, KCHP and PXSHRQ from the first
 * returned row into the driverInfo map that KsyyQueryCallback stored, then swaps the check form
 * for the result panel. The dialog handling matches KsyyQueryCallback: onStart creates the
 * non-cancelable taskRunner dialog, and the other handlers dismiss it. Here onResult dismisses it
 * first, before any branch.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.List;
import java.util.Map;

class KsyyRefreshCallback implements ServiceCallback {
	final DrvKsyyActivity activity;

	KsyyRefreshCallback(DrvKsyyActivity drvKsyyActivity) {
		this.activity = drvKsyyActivity;
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception exception) {
		this.activity.taskRunner.dismiss();
		Toast.makeText(this.activity.activity, exception.getMessage(), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		this.activity.taskRunner.dismiss();
		Result result = this.activity.gson.fromJson(
				serviceObj.resultData, Result.class);
		// A code of "1" shows the text that AppUtils.extractBetween takes with "$$$" and leaves
		// driverInfo and the panels as they were.
		if ("1".equals(result.getCode())) {
			Toast.makeText(this.activity.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();
			return;
		}
		List<Map<String, String>> list = this.activity.gson.fromJson(
				result.getMessage(), PageInfo.class).getRows();
		// With no rows only a toast appears, so the check form stays visible and driverInfo keeps
		// its earlier values.
		if (list.size() > 0) {
			Map<String, String> map = list.get(0);
			// driverInfo must already be non-null here, or this line throws. Each of the three
			// keys is overwritten, so values from an earlier reply are replaced, and a key missing
			// from the row becomes a null entry.
			this.activity.driverInfo.remove("JLY");
			this.activity.driverInfo.put("JLY",
					map.get("JLY"));
			this.activity.driverInfo.put("KCHP",
					map.get("KCHP"));
			this.activity.driverInfo.put("PXSHRQ",
					map.get("PXSHRQ"));
			this.activity.activity.validateLayout
					.setVisibility(View.GONE);
			this.activity.activity.infoLayout
					.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this.activity.activity, "未查询到您的可预约信息！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
	}

	@Override
	public void onStart() {
		this.activity.taskRunner = new LoadingDialog(this.activity.activity);
		this.activity.taskRunner.setMessage("正在核对信息");
		this.activity.taskRunner.setCancelable(false);
		this.activity.taskRunner.show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		this.activity.taskRunner.dismiss();
		if (!NetworkUtils
				.isNetworkAvailable(this.activity.activity)) {
			Toast.makeText(this.activity.activity,
					"网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
			return;
		}

		Toast.makeText(this.activity.activity,
				"超时..." + serviceObj.resultData, Toast.LENGTH_LONG).show();
	}
}
