/*
 * Handles the events of the D031 call that SubmitUpdateClickListener starts, showing progress and
 * the outcome on the DrvLxfsUpdate screen. onStart creates a non-cancelable LoadingDialog in
 * secondaryTaskRunner, and the result, error and timeout handlers dismiss secondaryTaskRunner
 * before their toast, so onStart has to run first. Only a successful reply finishes the activity;
 * on error, timeout or a refusal the form stays open so the user can retry.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

class ChangeDriverInfoCallback implements ServiceCallback {
	final DrvLxfsUpdate update;

	ChangeDriverInfoCallback(DrvLxfsUpdate update) {
		this.update = update;
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception exception) {
		this.update.secondaryTaskRunner.dismiss();
		Toast.makeText(this.update.activity, exception.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		this.update.activity.secondaryTaskRunner.dismiss();
		Result result = new Gson().fromJson(
				serviceObj.resultData, Result.class);
		// Only the code "1" counts as a refusal: the part of the message that
		// AppUtils.extractBetween picks out with the "$$$" marker is shown, and the screen stays
		// open. Any other code is taken as success.
		if ("1".equals(result.getCode()))
			Toast.makeText(this.update.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();
		else {
			Toast.makeText(this.update.activity, "变更成功！", Toast.LENGTH_LONG).show();
			this.update.activity.finish();
		}
	}

	@Override
	public void onStart() {
		this.update.secondaryTaskRunner = new LoadingDialog(this.update.activity);
		this.update.secondaryTaskRunner.setCancelable(false);
		this.update.secondaryTaskRunner.setMessage("正在变更驾驶人信息...");
		this.update.secondaryTaskRunner.show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		boolean networkAvailable = NetworkUtils
				.isNetworkAvailable(this.update.activity);
		this.update.activity.secondaryTaskRunner.dismiss();
		if (!networkAvailable) {
			Toast.makeText(this.update.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this.update.activity,
				"超时..." + serviceObj.resultData, Toast.LENGTH_LONG).show();
	}
}
