/*
 * Reacts to the order request's lifecycle. onStart shows a non-cancelable loading dialog, while
 * errors, timeouts and replies dismiss it and tell the user. A reply coded "1" is shown as text.
 * Otherwise functionId sends the message to the plain web view (U002) or the bank web view (U003).
 * For U005 it shows a new dialog and runs PayResultRunnable on a worker thread, whose answer comes
 * back through PayHandler.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class PayServiceCallback implements ServiceCallback{
	final PayActivity payActivity;
	private final String functionId;

	PayServiceCallback(PayActivity payActivity, String functionId) {
		this.payActivity = payActivity;
		this.functionId = functionId;
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception ex) {
		// Relies on onStart having created the dialog before any error arrives.
		payActivity.loadingDialog.dismiss();
		Toast.makeText(payActivity.self, ex.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		payActivity.loadingDialog.dismiss();
		if(!NetworkUtils.isNetworkConnected(payActivity.self)){
			Toast.makeText(payActivity.self,"网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		}else {
			// Connected but timed out: the text is followed by whatever resultData holds.
			Toast.makeText(payActivity.self,"超时..."+serviceObj.resultData, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		payActivity.loadingDialog.dismiss();
		// resultData must be JSON matching Result; if it is null, Gson returns null and getCode
		// below throws.
		Result result = payActivity.gson.fromJson(serviceObj.resultData, Result.class);
		if("1".equals(result.getCode())){
			payActivity.loadingDialog.dismiss();
			// On code "1" the message is trimmed by AppUtils.extractBetween with the $$$ marker
			// before it is shown.
			Toast.makeText(payActivity.self,AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		}else if(functionId.equals("U002")){
			payActivity.openWebView(result.getMessage());
		}else if(functionId.equals("U003")){
			payActivity.openCcbWebView(result.getMessage());
		}else if(functionId.equals("U005")){
			String orderInfo = result.getMessage();
			// A fresh dialog replaces the one dismissed above and stays up until PayHandler
			// dismisses it.
			payActivity.loadingDialog = new LoadingDialog(payActivity.self);
			payActivity.loadingDialog.setMessage("读取下单信息中");
			payActivity.loadingDialog.setCancelable(false);
			payActivity.loadingDialog.show();
			// The network post runs off the main thread; its outcome is posted back to the
			// activity's handler.
			Thread thread = new Thread(new PayResultRunnable(this, orderInfo));
			thread.start();
		}
	}

	@Override
	public void onStart() {
		payActivity.loadingDialog = new LoadingDialog(payActivity.self);
		payActivity.loadingDialog.setMessage("读取下单信息中");
		payActivity.loadingDialog.setCancelable(false);
		payActivity.loadingDialog.show();
	}
}
