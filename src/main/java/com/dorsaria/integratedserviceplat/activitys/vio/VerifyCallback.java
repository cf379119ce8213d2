/*
 * Handles the reply to the driver lookup that VerifyClick starts and, when it checks out, chains
 * the handling request. The DABH of the first returned row must equal the archive number typed
 * into archiveInput. On a match, a parameter map is built from that row, serialNo, the device ID
 * and the current user, then sent as function X021 to issuingOffice, and HandleCallback takes the
 * reply. The loading dialog from onStart stays open across both calls, so every exit path here
 * that does not chain a call dismisses it.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DeviceInfo;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VerifyCallback implements ServiceCallback {
	final VioChuLi vioChuLi;

	VerifyCallback(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onStart() {
		vioChuLi.progressDialog = new LoadingDialog(vioChuLi.activity);
		vioChuLi.progressDialog.setMessage("正在验证,请稍后...");
		vioChuLi.progressDialog.setCancelable(false);
		vioChuLi.progressDialog.show();
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		Gson gson = new Gson();
		Result result = gson.fromJson(serviceObj.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			vioChuLi.progressDialog.dismiss();
			String message = AppUtils.extractBetween(result.getMessage(),
					"$$$");
			Toast.makeText(vioChuLi.activity, message, Toast.LENGTH_LONG).show();
			return;
		} else {
			PageInfo info = gson.fromJson(result.getMessage(), PageInfo.class);
			List<Map<String, String>> rows = info.getRows();
			if (rows.size() > 0) {
				// Only the first row is used, and any further rows are ignored.
				Map<String, String> row = rows.get(0);
				// The typed archive number must match exactly, with no trimming; otherwise an
				// error message is shown and no request is sent.
				if (!vioChuLi.archiveInput.getText().toString().equals(row.get("DABH"))) {
					vioChuLi.progressDialog.dismiss();
					MessageDialogHelper dialog = new MessageDialogHelper(vioChuLi.activity);
					dialog.showMessage("档案编号错误！");
				} else {
					DeviceInfo deviceInfo = new DeviceInfo(vioChuLi.activity);

					ServiceObj handleObj = new ServiceObj();
					Map<String, String> params = new HashMap<String, String>();

					params.put("XH", vioChuLi.serialNo);
					// The row's SFZMHM goes out as JSZH, and LXZSXXDZ fills both ZSXXDZ and LXFS.
					params.put("JSZH", row.get("SFZMHM"));
					params.put("DABH", row.get("DABH"));
					params.put("FZJG", row.get("FZJG"));
					params.put("ZJCX", row.get("ZJCX"));
					params.put("DSR", row.get("XM"));
					params.put("ZSXZQH", row.get("LXZSXZQH"));
					params.put("ZSXXDZ", row.get("LXZSXXDZ"));
					params.put("DH", row.get("SJHM"));
					params.put("LXFS", row.get("LXZSXXDZ"));
					// SJLY is a fixed "04", and CZIP is filled with the device ID from DeviceInfo.
					params.put("SJLY", "04");
					params.put("CZIP", deviceInfo.getDeviceId().toString());
					params.put("YHDH", vioChuLi.currentUser.getYHDH());

					String json = gson.toJson(params);

					handleObj.functionId = "X021";
					handleObj.sendData = json;
					handleObj.curFzjg = vioChuLi.issuingOffice;
					ServiceCall call = new ServiceCall(vioChuLi.activity, handleObj,
							1);
					// There is no dismiss here: HandleCallback reuses this progressDialog, changes
					// its message in onStart and dismisses it when the reply arrives.
					call.setCallback(new HandleCallback(vioChuLi));
					call.start();
				}
			} else {
				vioChuLi.progressDialog.dismiss();
				Toast.makeText(vioChuLi.activity, "没有查询到此驾驶人的相关信息！",
						Toast.LENGTH_LONG).show();
			}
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
		boolean available = NetworkUtils.isNetworkAvailable(vioChuLi.activity);
		vioChuLi.progressDialog.dismiss();
		if (!available) {
			Toast.makeText(vioChuLi.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(vioChuLi.activity, "超时..." + serviceObj.resultData, Toast.LENGTH_LONG)
					.show();
		}
	}
}
