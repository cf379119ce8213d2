/*
 * Handles the outcome of a cancel request sent by AppointmentAdapter.cancelAppointment. onStart
 * creates a loading dialog, stores it in the adapter, makes it non-cancelable and shows it.
 * onResult, onError and onTimeout each dismiss that dialog; onFinish does nothing.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.Map;

class CancelCallback implements ServiceCallback {
	final AppointmentAdapter adapter;
	private final Map item;

	CancelCallback(AppointmentAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onStart() {
		adapter.loadingDialog = new LoadingDialog(adapter.context);
		adapter.loadingDialog.setMessage("正在取消预约");
		adapter.loadingDialog.setCancelable(false);
		adapter.loadingDialog.show();
	}

	@Override
	public void onFinish(ServiceObj result) {
	}

	@Override
	public void onResult(ServiceObj result) {
		// The adapter's Gson parses resultData into a Result. Code "1" shows a toast of the text
		// AppUtils.extractBetween takes from the message with the "$$$" marker. Any other code
		// removes this item from the adapter's list and redraws it.
		Result r = adapter.gson.fromJson(result.resultData, Result.class);
		if("1".equals(r.getCode())){
			Toast.makeText(adapter.context, AppUtils.extractBetween(r.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		}else{
			adapter.items.remove(item);
			adapter.notifyDataSetChanged();
		}
		
		adapter.loadingDialog.dismiss();
	}

	@Override
	public void onError(ServiceObj result, Exception error) {
		adapter.loadingDialog.dismiss();
		Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		adapter.loadingDialog.dismiss();
		// On timeout the toast depends on NetworkUtils: a network-off message when no network is
		// available, otherwise a timeout text with resultData appended.
		boolean isNetAvailable = NetworkUtils.isNetworkAvailable(adapter.context);
		if (!isNetAvailable) {
			Toast.makeText(adapter.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(adapter.context, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
		}
	}
}
