/*
 * Handles the service reply that lists a driver's bound licences. onStart shows a non-cancelable
 * loading dialog, and onResult, onError and onTimeout each dismiss the helper dialog. A reply
 * whose Result code is "1" only shows the message text between "$$$" markers. Any other code
 * parses the message as a PageInfo, drops rows whose JLZT is "2", and copies SFZMHM, FZJG and XM
 * of the remaining rows into three parallel arrays on the activity. A null or empty row list opens
 * a dialog whose button finishes the screen.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DriverBindCallback implements ServiceCallback {
	
	final DrvBusinessSel	activity;
	
	
	DriverBindCallback(DrvBusinessSel _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onStart() {
		this.activity.helper = new LoadingDialog(this.activity.activity);
		this.activity.helper.setMessage("正在加载信息,请稍后...");
		this.activity.helper.setCancelable(false);
		this.activity.helper.show();
	}
	
	@Override
	public void onFinish(ServiceObj so) {
		
	}
	
	@Override
	public void onError(ServiceObj so, Exception error) {
		this.activity.activity.helper.dismiss();
	}
	
	@Override
	public void onResult(ServiceObj so) {
		Gson gson = new Gson();
		Result result = gson.fromJson(so.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			this.activity.activity.helper.dismiss();
			Toast.makeText(this.activity.activity, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
			        .show();
		}
		else {
			new RowListTypeToken(this).getType();
			PageInfo pageInfo = gson.fromJson(result.getMessage(), PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows();
			// A null or empty row list goes to the dialog branch below. The arrays are then left
			// as they were.
			if ((rows != null) && (rows.size() > 0)) {
				List<Map<String, String>> deletes = new ArrayList<Map<String, String>>();
				for (Map<String, String> map : rows) {
					String jlzt = map.get("JLZT");
					// equals is called on the row's value, so each row must carry a JLZT entry.
					// Matching rows are collected and removed after the loop, because removing
					// inside the for-each would throw ConcurrentModificationException.
					if (jlzt.equals("2")) {
						deletes.add(map);
					}
				}
				rows.removeAll(deletes);
				// The three arrays share one index, so ids[i], values[i] and names[i] all come
				// from the same row. For example, if three rows arrive and one has JLZT "2", each
				// array has length 2.
				this.activity.activity.ids = new String[rows.size()];
				this.activity.activity.values = new String[rows.size()];
				this.activity.activity.names = new String[rows.size()];
				for (int i = 0; i < rows.size(); i++) {
					this.activity.activity.ids[i] = rows.get(i)
					        .get("SFZMHM");
					this.activity.activity.values[i] = rows.get(i)
					        .get("FZJG");
					this.activity.activity.names[i] = rows.get(i)
					        .get("XM");
					
				}
				this.activity.activity.helper.dismiss();
			}
			else {
				this.activity.activity.helper.dismiss();
				new AlertDialog.Builder(this.activity.activity)
				        .setTitle("提示信息")
				        .setMessage("没有查到绑定的驾驶证，不能办理业务!")
				        .setPositiveButton("确定", new ConfirmFinishListener(this))
				        .show();
			}
		}
	}
	
	@Override
	public void onTimeout(ServiceObj so) {
		// Connectivity is read first so the toast can tell the two cases apart. With a network
		// present, the timeout text has the reply's resultData appended.
		boolean hasConnection = NetworkUtils.isNetworkAvailable(this.activity.activity);
		this.activity.activity.helper.dismiss();
		if (!hasConnection) {
			Toast.makeText(this.activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG)
			        .show();
		}
		else {
			Toast.makeText(this.activity.activity, "超时..." + so.resultData, Toast.LENGTH_LONG)
			        .show();
		}
	}
}
