/*
 * Handles the reply to the vehicle bind request. onStart only relabels BindVehAdd's existing
 * loading dialog, so that dialog must already exist before the call starts. Every reply path
 * dismisses it; on success the screen returns RESULT_OK and finishes, and on failure it stays
 * open.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

/**
 * 车辆绑定请求的回调
 */
class BindVehCallback implements ServiceCallback {

	final BindVehAdd bindVehActivity;

	BindVehCallback(BindVehAdd bindVehActivity) {
		this.bindVehActivity = bindVehActivity;
	}

	@Override
	public void onStart() {
		bindVehActivity.loadingDialog.setMessage("正在提交信息");
	}

	@Override
	public void onResult(ServiceObj result) {

		bindVehActivity.loadingDialog.dismiss();

		Gson gson = new Gson();
		// resultData is parsed as a Result whose code decides the branch.
		Result rst = gson.fromJson(result.resultData, Result.class);

		// Only the code "1" is a business error; any other code, including null, is treated as a
		// successful bind.
		if ("1".equals(rst.getCode())) {
			// 处理业务错误信息
			String msg = AppUtils.extractBetween(rst.getMessage(), "$$$");
			Toast.makeText(bindVehActivity.activity, msg, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(bindVehActivity.activity, "绑定成功！", Toast.LENGTH_LONG)
					.show();
			// setResult precedes finish, so RESULT_OK reaches whoever opened this screen for a
			// result, such as VehAddClickListener.
			bindVehActivity.activity.setResult(Activity.RESULT_OK);
			bindVehActivity.activity.finish(); // 绑定成功后，关闭本页面
		}
	}

	@Override
	public void onFinish(ServiceObj result) {

	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		bindVehActivity.loadingDialog.dismiss();
		Toast.makeText(bindVehActivity.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		bindVehActivity.loadingDialog.dismiss();
		// Without network, a connection message is shown; otherwise the timeout text carries the
		// reply data.
		if (!NetworkUtils.isNetworkAvailable(bindVehActivity.activity)) {
			Toast.makeText(bindVehActivity.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(bindVehActivity.activity, "超时..." + result.resultData,
					Toast.LENGTH_LONG).show();
		}

	}

}
