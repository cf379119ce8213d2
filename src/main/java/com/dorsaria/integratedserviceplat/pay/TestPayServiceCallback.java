/*
 * Handles the test screen's U003 request. onStart shows a non-cancelable loading dialog, and
 * errors, timeouts and replies dismiss it. A reply with code "1" is shown as a message, and any
 * other reply opens the bank web view with the message as its address.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class TestPayServiceCallback implements ServiceCallback{
	final TestPayActivity testActivity;

	TestPayServiceCallback(TestPayActivity testActivity) {
		this.testActivity = testActivity;
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception ex) {
		// Assumes onStart ran first; before that the dialog field is null.
		testActivity.loadingDialog.dismiss();
		Toast.makeText(testActivity.self, ex.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		testActivity.loadingDialog.dismiss();
		// The network check tells a lost connection apart from a slow server, so the user sees the
		// likely cause.
		if(!NetworkUtils.isNetworkConnected(testActivity.self)){
			Toast.makeText(testActivity.self,"网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		}else {
			Toast.makeText(testActivity.self,"超时..."+serviceObj.resultData, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		testActivity.loadingDialog.dismiss();
		// resultData must be JSON matching Result; its message is then used either as display text
		// or as the page address.
		Result result = testActivity.gson.fromJson(serviceObj.resultData, Result.class);
		if("1".equals(result.getCode())){
			testActivity.loadingDialog.dismiss();
			Toast.makeText(testActivity.self,AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		}else{
			// No function id is checked here; every reply not coded "1" goes to the bank web view.
			Intent intent= new Intent();
			intent.setClass(testActivity.self, CCBWebViewAcitivity.class); 
			intent.putExtra("TOKEN", result.getMessage());
			testActivity.startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		testActivity.loadingDialog = new LoadingDialog(testActivity.self);
		testActivity.loadingDialog.setMessage("读取下单信息中");
		testActivity.loadingDialog.setCancelable(false);
		testActivity.loadingDialog.show();
	}
}
