/*
 * Receives the reply to the handling request that VerifyCallback sends, and reuses the loading
 * dialog that callback created instead of making a new one. On success the returned message is
 * stored as supervisionCode, the status is marked as handled and the enabled button switches from
 * handle to pay, so PayFineClick can then send that code as the payment ID.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

public class HandleCallback implements ServiceCallback {
	final VioChuLi vioChuLi;

	public HandleCallback(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onStart() {
		// Only the message changes here; progressDialog must already exist, since
		// VerifyCallback.onStart creates it before this call starts.
		vioChuLi.progressDialog.setMessage("正在处理");
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		vioChuLi.progressDialog.dismiss();
		Gson gson = new Gson();
		Result result = gson.fromJson(serviceObj.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			String message = AppUtils.extractBetween(result.getMessage(),
					"$$$");
			Toast.makeText(vioChuLi.activity, message, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(vioChuLi.activity, "处理成功！", Toast.LENGTH_SHORT).show();
			// The whole message string becomes supervisionCode. Handle is disabled and pay is
			// enabled so the same violation is not handled twice.
			vioChuLi.supervisionCode = result.getMessage();
			vioChuLi.statusView.setText("已处理");
			vioChuLi.handleButton.setEnabled(false);
			vioChuLi.payButton.setEnabled(true);
		}
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception e) {
		vioChuLi.progressDialog.dismiss();
		Toast.makeText(vioChuLi.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		vioChuLi.progressDialog.dismiss();
		// The network state chooses between a disconnected message and a timeout message that
		// includes the raw resultData.
		boolean available = NetworkUtils.isNetworkAvailable(vioChuLi.activity);
		if (!available) {
			Toast.makeText(vioChuLi.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(vioChuLi.activity, "超时..." + serviceObj.resultData, Toast.LENGTH_LONG)
					.show();
		}
	}
}
