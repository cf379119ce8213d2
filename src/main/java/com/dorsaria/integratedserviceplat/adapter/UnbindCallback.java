/*
 * Receives the outcome of one unbind request that BindVehicleAdapter.unbindVehicle sent for a
 * given row map. onStart shows a non-cancelable loading dialog stored on the adapter, and
 * onResult, onError and onTimeout each dismiss it. A result whose code is not "1" updates the
 * stored vehicle status through NetSysUserDao and removes the row from the adapter's list.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.Map;

class UnbindCallback implements ServiceCallback {
	private final Map item;
	final BindVehicleAdapter adapter;

	UnbindCallback(BindVehicleAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onStart() {
    	adapter.loadingDialog = new LoadingDialog(adapter.context);
    	adapter.loadingDialog.setMessage("正在解除绑定");
    	adapter.loadingDialog.setCancelable(false);
    	adapter.loadingDialog.show();		
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		Result result = adapter.gson.fromJson(serviceObj.resultData, Result.class); // 转换为实体类
		// Code "1" shows the text that AppUtils.extractBetween picks out of the message with the
		// "$$$" marker and keeps the row; any other code takes the removal branch.
		if("1".equals(result.getCode())){
			Toast.makeText(adapter.context, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		}else{
			NetSysUserDao netSysUserDao = new NetSysUserDao(adapter.context);
			netSysUserDao.updateVehStatus((String)item.get("YHDH"), (String)item.get("SXH"));
			netSysUserDao.close();
			// List.remove finds the first entry equal to this map.
			adapter.items.remove(item);
			// Makes the list re-read getCount and getView, so the removed row disappears.
			adapter.notifyDataSetChanged();
		}
		
		adapter.loadingDialog.dismiss();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {	
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception e) {
		adapter.loadingDialog.dismiss();
		Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		adapter.loadingDialog.dismiss();
		// A dropped connection gets its own message; otherwise the timeout text includes
		// resultData.
		if(!NetworkUtils.isConnected(adapter.context))
			Toast.makeText(adapter.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(adapter.context, "超时..."+serviceObj.resultData, Toast.LENGTH_LONG).show();
	}
}
