/*
 * Drives the cancel request started by BusinessAppointmentAdapter. onStart shows a loading dialog
 * kept in the adapter, and onResult, onError and onTimeout each dismiss it, so onStart must come
 * first. A code of "1" shows the server's message; any other code removes the row and refreshes
 * the list.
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

/** 业务预约取消回调 */
class BusinessAppointmentCancelCallback implements ServiceCallback {
	final BusinessAppointmentAdapter adapter;
	private final Map rowData;

	BusinessAppointmentCancelCallback(BusinessAppointmentAdapter adapter,
			Map item) {
		this.adapter = adapter;
		rowData = item;
	}

	@Override
	public void onStart() {
		adapter.progressDialog = new LoadingDialog(adapter.context);
		adapter.progressDialog.setMessage("正在取消预约");
		adapter.progressDialog.setCancelable(false);
		adapter.progressDialog.show();
	}

	@Override
	public void onResult(ServiceObj r) {
		Result result = adapter.gson.fromJson(r.resultData, Result.class);

		// Only "1" counts as failure; any other code, a null one included, takes the success
		// branch and removes the row.
		String isUnbind = result.getCode();
		if ("1".equals(isUnbind)) {
			// 显示返回的错误消息
			Toast.makeText(adapter.context,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();

		} else {
			// remove(Object) matches by map content, so the first row equal to this one is
			// dropped.
			adapter.items.remove(rowData);
			adapter.notifyDataSetChanged();
		}

		adapter.progressDialog.dismiss();
	}

	@Override
	public void onError(ServiceObj r, Exception e) {
		adapter.progressDialog.dismiss();
		Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(ServiceObj r) {

	}

	@Override
	public void onTimeout(ServiceObj r) {
		adapter.progressDialog.dismiss();
		// The timeout notice depends on connectivity: offline gets a disconnect message, online
		// gets the raw resultData after the prefix.
		if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG)
					.show();
		} else {
			String result = r.resultData;
			Toast.makeText(adapter.context, "超时..." + result, Toast.LENGTH_LONG)
					.show();
		}
	}
}
