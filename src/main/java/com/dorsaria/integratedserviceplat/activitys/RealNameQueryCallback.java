/*
 * Handles the reply to the real-name status query for RealNameActivity. A loading dialog covers
 * the call; a code of "1" shows the server's message, and any other code reads the first row's
 * review comment into tipView. The dialog is held in the activity's shared dialog field, and each
 * ending path dismisses it.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 实名认证信息查询回调 (RES_T043): the refused submission's reason goes under the state.
 */
class RealNameQueryCallback implements ServiceCallback {
	final RealNameActivity activity;

	RealNameQueryCallback(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Stored on the activity so that every later callback dismisses this same instance; unlike
		// the upload callback, no setCancelable(false) is applied.
		activity.dialog = new LoadingDialog(activity.self);
		activity.dialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		activity.dialog.dismiss();
		Gson gson = new Gson();
		Result res = gson.fromJson(result.resultData, Result.class);
		if ("1".equals(res.getCode())) {
			// "1" marks a failure; only the message as cut by AppUtils.extractBetween on "$$$" is
			// shown, and the tip is left as it was.
			Toast.makeText(activity.self, AppUtils.extractBetween(res.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
			return;
		}
		// With any other code the message is itself PageInfo JSON whose rows are field maps; a row
		// with SHYJ set to x, for example, gives the tip 未通过审核：x.
		List<Map<String, String>> rows = gson.fromJson(res.getMessage(), PageInfo.class).getRows();
		// Only the first row is read; with no rows, or an empty SHYJ, the tip keeps its current
		// text.
		if (rows.size() > 0 && !TextUtils.isEmpty(rows.get(0).get("SHYJ"))) {
			activity.tipView.setText("未通过审核：" + rows.get(0).get("SHYJ"));
		}
	}

	/**
	 * Left empty; the dialog is already dismissed in onResult, onError and onTimeout.
	 */
	@Override
	public void onFinish(ServiceObj result) {
	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		activity.dialog.dismiss();
		Toast.makeText(activity.self, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		activity.dialog.dismiss();
		// resultData is appended as it stands; a null value shows as the text null.
		Toast.makeText(activity.self, "超时..." + result.resultData, Toast.LENGTH_SHORT).show();
	}
}
