/*
 * Handles the reply to the identity check started from DrvKsyyActivity and fills the screen's
 * fields from the first returned row. onStart puts a non-cancelable LoadingDialog into the
 * activity's taskRunner, and onResult, onError and onTimeout dismiss it on each of their paths.
 * The row is stored in driverInfo, which OpenAddressListClickListener tests for null and
 * KsyyRefreshCallback adds fields to, so both depend on this reply having arrived. When the row
 * has a JXMC value, queryAppointSlots continues the flow; otherwise the result panel is shown at
 * once.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.text.TextUtils;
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

class KsyyQueryCallback implements ServiceCallback {
	final DrvKsyyActivity activity;

	KsyyQueryCallback(DrvKsyyActivity drvKsyyActivity) {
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
		Result result = this.activity.gson.fromJson(
				serviceObj.resultData, Result.class);
		// A code of "1" ends the call: the text that AppUtils.extractBetween takes from the
		// message with the "$$$" marker is shown, and driverInfo keeps whatever it held before.
		if ("1".equals(result.getCode())) {
			this.activity.taskRunner.dismiss();
			Toast.makeText(this.activity.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();
			return;
		}
		// The message is itself PageInfo JSON whose rows are string maps. Only the first row is
		// used, even when several come back.
		List<Map<String, String>> list = this.activity.gson.fromJson(
				result.getMessage(), PageInfo.class).getRows();
		// An empty row list leaves driverInfo and the panels unchanged and only shows a toast.
		if (list.size() > 0) {
			this.activity.driverInfo = list.get(0);
			String schoolName = this.activity.driverInfo.get("JXMC");
			this.activity.taskRunner.dismiss();
			// The SFZMHM value is displayed through AppUtils.maskEnd, while driverInfo keeps the
			// value as received.
			String maskedId = AppUtils
					.maskEnd(this.activity.driverInfo
							.get("SFZMHM"));
			this.activity.idNumberView.setText(maskedId);

			this.activity.nameView.setText((CharSequence) this.activity.driverInfo
					.get("XM"));
			this.activity.examTypeView
					.setText((CharSequence) this.activity.driverInfo
							.get("ZKCX"));
			this.activity.branchNameView
					.setText((CharSequence) this.activity.driverInfo
							.get("FZJG"));
			this.activity.serialNoView
					.setText((CharSequence) this.activity.driverInfo
							.get("LSH"));
			// A candidate of a driving school also needs the school's details (T096), whose reply
			// shows the result panel.
			if (!TextUtils.isEmpty(schoolName)) {
				this.activity.queryAppointSlots(
						this.activity.driverInfo.get("LSH"),
						this.activity.subject);

			} else {
				// Hide the check form and show the result panel.
				this.activity.activity.validateLayout.setVisibility(View.GONE);
				this.activity.activity.infoLayout.setVisibility(View.VISIBLE);
			}
		} else {
			this.activity.taskRunner.dismiss();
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
