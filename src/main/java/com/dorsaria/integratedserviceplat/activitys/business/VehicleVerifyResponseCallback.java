/*
 * Processes the V010 reply for VehicleVerifier and decides whether the entered details match the
 * registered vehicle. Checks run in a fixed order: engine number, then ID number, then phone. The
 * first mismatch shows a message and stops, and the listener gets the row only when all three
 * match. Every path ends by dismissing the loading dialog that verify() opened, which is why
 * onStart does nothing.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class VehicleVerifyResponseCallback implements ServiceCallback {

	final VehicleVerifier verifier;

	VehicleVerifyResponseCallback(VehicleVerifier veh) {
		this.verifier = veh;
	}

	@Override
	public void onStart() {


	}

	@Override
	public void onError(ServiceObj so, Exception e) {
		verifier.loadingDialog.dismiss();
		Toast.makeText(verifier.context, e.getMessage(), Toast.LENGTH_LONG)
				.show();

	}

	@Override
	public void onResult(ServiceObj so) {

		Gson gson = new Gson();
		Result result = gson.fromJson(so.resultData, Result.class);

		if ("1".equals(result.getCode())) {
			verifier.loadingDialog.dismiss();
			Toast.makeText(verifier.context,
					AppUtils.extractBetween(result.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			PageInfo pageInfo = gson.fromJson(result.getMessage(),
					PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows();

			if (rows.size() > 0) {
				verifier.vehicleRow = rows.get(0);
				// 计算身份证明号码验证字符串
				String sfzmhm_x = verifier.sfzmhm;
				// When the registered SFZMHM is 15 characters long, the entered number goes
				// through AppUtils.maskIdCard before comparing; otherwise it is compared as
				// entered.
				if (verifier.vehicleRow.get("SFZMHM").length() == 15) {
					sfzmhm_x = AppUtils.maskIdCard(verifier.sfzmhm);
				}
				// 计算发动机验证字符串
				boolean fdjOk = verifier.fdjh.equals(AppUtils
						.lastSixChars(verifier.vehicleRow.get("FDJH")));

				// The entered fdjh was compared with AppUtils.lastSixChars of the registered FDJH,
				// not with the full value.
				if (!fdjOk) {
					verifier.messageHelper.showMessage(

							"发动机号错误！");
					verifier.loadingDialog.dismiss();
				} else if (!sfzmhm_x
						.equals(verifier.vehicleRow.get("SFZMHM"))) {
					verifier.messageHelper.showMessage(

							"车主身份证明号码错误！");
					verifier.loadingDialog.dismiss();
				} else if (!verifier.sjhm.equals(verifier.vehicleRow
						.get("SJHM"))) {
					// A phone mismatch sets OpenUpdateCallback as the message helper's listener,
					// so acknowledging the message opens VehLxfsUpdate with the verifier's
					// details.
					verifier.messageHelper.setListener(new OpenUpdateCallback(this));
					verifier.messageHelper.showMessageWithCallback(
							"车主联系电话与注册电话不匹配！请先变更机动车联系方式,再重试。"
							);
					verifier.loadingDialog.dismiss();
				} else {
					//验证通过
					if(verifier.listener !=null){
					   verifier.listener.onVerified(verifier.vehicleRow);
					}
					verifier.loadingDialog.dismiss();
				}

			} else {
				verifier.loadingDialog.dismiss();
				Toast.makeText(verifier.context, "没有查询到此机动车的相关信息！",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	

	@Override
	public void onTimeout(ServiceObj so) {
		boolean netOk = NetworkUtils.isNetworkAvailable(verifier.context);
		verifier.loadingDialog.dismiss();
		if (!netOk) {
			Toast.makeText(verifier.context, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {

			Toast.makeText(verifier.context,
					"超时..." + so.resultData, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
		
	}

}
