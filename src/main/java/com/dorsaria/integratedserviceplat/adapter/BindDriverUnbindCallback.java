/*
 * Handles the unbind request started by BindDriverAdapter. onStart opens a non-cancelable loading
 * dialog in the adapter's progressDialog field, and onResult, onError and onTimeout each dismiss
 * it, so onStart has to run first. On success the row's local record is updated and the row leaves
 * the list.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.Map;

class BindDriverUnbindCallback implements ServiceCallback {
	final BindDriverAdapter adapter;
	private final Map rowData;
	
	BindDriverUnbindCallback(BindDriverAdapter adapter, Map rowData) {
		this.adapter = adapter;
		this.rowData = rowData;
	}

	@Override
	public void onStart() {
		adapter.progressDialog = new LoadingDialog(adapter.context);
		adapter.progressDialog.setMessage("正在解除绑定");
		adapter.progressDialog.setCancelable(false);
		adapter.progressDialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		Result json = adapter.gson.fromJson(result.resultData, Result.class);

		String isUnbind = json.getCode();
		// Code "1" means the server refused; its message is shown as cut out by extractBetween
		// with "$$$", and the row stays in the list.
		if ("1".equals(isUnbind)) {
			// 显示返回的错误消息
			Toast.makeText(adapter.context,
					AppUtils.extractBetween(json.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();

		} else {
			NetSysUserDao dao = new NetSysUserDao(adapter.context);
			// The local update uses the row's own YHDH and SXH, not the current user's.
			dao.updateDrvStatus((String) rowData.get("YHDH"),
					(String) rowData.get("SXH"));
			dao.close();
			// List.remove(Object) drops the first map equal in content to this row, then
			// notifyDataSetChanged redraws the list.
			adapter.items.remove(rowData);
			adapter.notifyDataSetChanged();
		}

		adapter.progressDialog.dismiss();
	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		adapter.progressDialog.dismiss();
		Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(ServiceObj result) {

	}

	@Override
	public void onTimeout(ServiceObj result) {
		adapter.progressDialog.dismiss();
		// Without a network the user sees a disconnect notice; otherwise the timeout notice has
		// resultData appended.
		if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG)
					.show();
		} else {
			String resultStr = result.resultData;
			Toast.makeText(adapter.context, "超时..." + resultStr, Toast.LENGTH_LONG).show();
		}
	}
}
