/*
 * Checks a driver record looked up by the server against the archive number typed on BindDrvAdd,
 * and on a match chains the bind request. onStart creates the loading dialog that
 * BindDrvAddCallback later reuses, so this verify call has to run before the bind call. onResult
 * parses a Result, then a PageInfo from its message, and compares only the first row with the
 * input. A matching row plus the current user's codes becomes a NetSysUserDrv sent as RES_T021.
 * Errors and timeouts dismiss the dialog and show a toast.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserDrv;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 校验驾驶人信息的回调：档案编号一致时发起驾驶证绑定请求
 */
class BindDrvVerifyCallback implements ServiceCallback {

	final BindDrvAdd bindDrvActivity;

	BindDrvVerifyCallback(BindDrvAdd bindDrvActivity) {
		this.bindDrvActivity = bindDrvActivity;
	}

	@Override
	public void onStart() {
		// A fresh dialog is made for each verify; it is not cancelable, so the user cannot close
		// it while the request runs.
		bindDrvActivity.loadingDialog = new LoadingDialog(
				bindDrvActivity.activity);
		bindDrvActivity.loadingDialog.setCancelable(false);
		bindDrvActivity.loadingDialog.setMessage("正在校验信息");
		bindDrvActivity.loadingDialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		bindDrvActivity.loadingDialog.dismiss();

		Gson gson = new Gson();
		Result rst = gson.fromJson(result.resultData, Result.class);

		// As in the bind callback, only "1" is an error; every other code goes on to parse the
		// driver rows.
		if ("1".equals(rst.getCode())) {
			// 处理业务错误信息
			String msg = AppUtils.extractBetween(rst.getMessage(), "$$$");
			Toast.makeText(bindDrvActivity.activity, msg, Toast.LENGTH_LONG)
					.show();
		} else {
			// 解析查询到的驾驶人信息
			PageInfo pageInfo = gson.fromJson(rst.getMessage(), PageInfo.class);
			// The message of a successful Result is itself JSON for a page of rows, each row a map
			// of field name to string.
			List<Map<String, String>> drvs = pageInfo.getRows();
			// An empty page means no such driver; when there are several rows, only the first is
			// checked.
			if (drvs.size() > 0) {
				Map<String, String> drv = drvs.get(0);
				// 核对档案编号是否与输入一致
				if (!drv.get("DABH").equals(
						bindDrvActivity.archiveNoInput.getText().toString())) {
					// The comparison is an exact string match with no trimming, so a typed number
					// with a stray space is rejected.
					Toast.makeText(bindDrvActivity.activity,
							"档案编号不正确，请重新输入！", Toast.LENGTH_LONG).show();
				} else { // 绑定到已有驾驶人
					IntegratedApp integratedApp = IntegratedApp.getInstance();
					ServiceObj serviceObj = new ServiceObj();
					NetSysUserDrv drv_bind = new NetSysUserDrv();
					// The user code and user type come from the logged-in user; the identity
					// fields are copied unchanged from the matched row.
					drv_bind.setYHDH(integratedApp.getCurrentUser().getYHDH());
					drv_bind.setYHLX(integratedApp.getCurrentUser().getYHLX());
					drv_bind.setSFZMMC(drv.get("SFZMMC"));
					drv_bind.setSFZMHM(drv.get("SFZMHM"));
					drv_bind.setDABH(drv.get("DABH"));
					drv_bind.setXH(drv.get("XH"));
					drv_bind.setXM(drv.get("XM"));
					drv_bind.setFZJG(drv.get("FZJG"));
					drv_bind.setBZ("");
					// The serialized NetSysUserDrv becomes the request body of the bind call.
					String data = gson.toJson(drv_bind);
					serviceObj.sendData = data;
					serviceObj.functionId = "RES_T021";

					// 发起驾驶证绑定请求
					ServiceCall bindCall = new ServiceCall(
							bindDrvActivity.activity, serviceObj, 1);
					// BindDrvAddCallback.onStart shows the dialog that was dismissed at the top of
					// this method again, now with the submit text.
					bindCall.setCallback(new BindDrvAddCallback(bindDrvActivity));
					bindCall.start();
				}

			} else {
				// 错误信息
				Toast.makeText(bindDrvActivity.activity, "没查到这个驾驶人！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onFinish(ServiceObj result) {

	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		// On error or timeout no bind request is sent, so the flow ends here.
		bindDrvActivity.loadingDialog.dismiss();
		Toast.makeText(bindDrvActivity.activity, e.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		bindDrvActivity.loadingDialog.dismiss();
		// This uses the same network check as the other callbacks: no connectivity gives a network
		// message, otherwise the timeout text is shown.
		if (!NetworkUtils.isNetworkAvailable(bindDrvActivity.activity)) {
			Toast.makeText(bindDrvActivity.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(bindDrvActivity.activity, "超时..." + result.resultData,
					Toast.LENGTH_LONG).show();
		}

	}

}
