/*
 * Handles the reply to a driver-binding lookup for a VioChuLi screen: onStart shows a loading
 * dialog that cannot be cancelled, and onResult parses the reply as a Result whose message holds a
 * PageInfo of rows. Each row is stored again through NetSysUserDao. Rows with JLZT "2" are kept
 * out of the choice arrays, and the remaining rows fill reservedArray and options at matching
 * indexes, which ChooseDriverClick and DriverChoiceClick read later. A row whose SFZMHM differs
 * from the current user's ends the screen. The error and timeout paths dismiss the dialog, and
 * timeout also reports the cause.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserDrv;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BindDriverCallback implements ServiceCallback {
	final VioChuLi vioChuLi;

	BindDriverCallback(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onStart() {
		vioChuLi.progressDialog = new LoadingDialog(vioChuLi.activity);
		vioChuLi.progressDialog.setMessage("正在加载信息,请稍后...");
		vioChuLi.progressDialog.setCancelable(false);
		vioChuLi.progressDialog.show();
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		vioChuLi.activity.progressDialog.dismiss();
		Gson gson = new Gson();
		Result result = gson.fromJson(serviceObj.resultData, Result.class);
		// A code of "1" marks a failure reply: its message is cut with the "$$$" delimiter by
		// AppUtils.extractBetween and shown as a toast, and nothing is stored.
		if ("1".equals(result.getCode())) {
			vioChuLi.activity.progressDialog.dismiss();
			String message = AppUtils.extractBetween(result.getMessage(),
					"$$$");
			Toast.makeText(vioChuLi.activity, message, Toast.LENGTH_LONG).show();
			return;
		} else {
			PageInfo info = gson.fromJson(result.getMessage(), PageInfo.class);
			vioChuLi.activity.rows = info.getRows();
			if (vioChuLi.rows != null && vioChuLi.rows.size() > 0) {
				NetSysUserDao dao = new NetSysUserDao(vioChuLi.activity);
				// Clears the drivers stored for this user's YHDH before the loop inserts them
				// again, so the local table mirrors this reply instead of accumulating old rows.
				dao.deleteDrv(vioChuLi.activity.currentUser.getYHDH());

				// rows with record status "2" are stored but not offered for selection
				List<Map<String, String>> excluded = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : vioChuLi.rows) {
					// Every row must carry JLZT and, unless it is "2", SFZMHM, because both are
					// compared with equals on the map value.
					if (row.get("JLZT").equals("2")) {
						excluded.add(row);
					} else {
						String idNumber = row.get("SFZMHM");
						String userIdNumber = vioChuLi.activity.currentUser.getSFZMHM();
						// Any row that is not excluded and belongs to another identity number
						// aborts the whole load. The stored drivers for this user are deleted
						// again, the DAO is closed and the activity finishes, so rows inserted
						// earlier in the loop do not survive.
						if (idNumber.equals(userIdNumber)) {
							// Each matching row overwrites reservedText, so after the loop it
							// holds the FZJG of the last such row.
							vioChuLi.activity.reservedText = row.get("FZJG");
						} else {
							Toast.makeText(vioChuLi.activity, "您的绑定驾驶证信息有错，请重新绑定！", Toast.LENGTH_LONG).show();
							dao.deleteDrv(vioChuLi.activity.currentUser.getYHDH());
							dao.close();
							vioChuLi.activity.finish();
							return;
						}
					}
					// Excluded rows are still inserted. The round trip through JSON turns the
					// string map into a NetSysUserDrv by matching keys to that class's fields.
					dao.insertDrv(gson.fromJson(gson.toJson(row), NetSysUserDrv.class));
				}
				dao.close();
				// Excluded rows are removed only after the loop, which keeps the iteration free of
				// concurrent modification; the arrays below then line up with the filtered list.
				// For example, three rows with the middle one at JLZT "2" give two options, at
				// index 0 and 1.
				vioChuLi.rows.removeAll(excluded);
				vioChuLi.activity.reservedArray = new String[vioChuLi.rows.size()];
				vioChuLi.activity.options = new String[vioChuLi.rows.size()];
				for (int i = 0; i < vioChuLi.rows.size(); i++) {
					vioChuLi.activity.reservedArray[i] = vioChuLi.rows.get(i).get("SFZMHM");
					// Each option has two lines, XM and then C_SFZMHM, while reservedArray keeps
					// SFZMHM at the same index for the later pick.
					vioChuLi.activity.options[i] = vioChuLi.rows.get(i).get("XM") + "\n"
							+ vioChuLi.rows.get(i).get("C_SFZMHM");
				}
			} else {
				vioChuLi.activity.progressDialog.dismiss();
				// With no rows the user cannot go on: the only button, BindDriverDialogClick,
				// finishes the activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(vioChuLi.activity);
				builder.setTitle("提示信息")
						.setMessage("没有查到绑定的驾驶人，不能办理业务!")
						.setPositiveButton("确定", new BindDriverDialogClick(this))
						.show();
			}
		}
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception e) {
		vioChuLi.activity.progressDialog.dismiss();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		// The network state chooses between a disconnected message and a timeout message that
		// appends the raw resultData.
		boolean available = NetworkUtils.isNetworkAvailable(vioChuLi.activity);
		vioChuLi.activity.progressDialog.dismiss();
		if (!available) {
			Toast.makeText(vioChuLi.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(vioChuLi.activity, "超时..." + serviceObj.resultData, Toast.LENGTH_LONG)
					.show();
		}
	}
}
