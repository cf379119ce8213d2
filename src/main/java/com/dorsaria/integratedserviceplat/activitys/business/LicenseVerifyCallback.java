/*
 * Handles the D010 reply that QueryDocumentClickListener starts on the DrvLxfsUpdate screen. It
 * checks that the archive number the user typed equals the DABH of the first returned row. If it
 * does, it fills the address views and switches from the condition form to the info panel. The row
 * is kept in userInfo, which SubmitUpdateClickListener later reads for SFZMHM, SJHM and LXDH, and
 * selectedCode takes its XZQH value. onStart shows a non-cancelable dialog in secondaryTaskRunner,
 * and each path of the other handlers dismisses it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class LicenseVerifyCallback implements ServiceCallback {
	final DrvLxfsUpdate update;

	LicenseVerifyCallback(DrvLxfsUpdate update) {
		this.update = update;
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception exception) {
		this.update.secondaryTaskRunner.dismiss();
		Toast.makeText(this.update.activity, exception.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		Gson gson = new Gson();
		Result result = gson.fromJson(
				serviceObj.resultData, Result.class);
		// A code of "1" shows the text that AppUtils.extractBetween takes from the message with
		// "$$$" and leaves the form as it is.
		if ("1".equals(result.getCode())) {
			this.update.secondaryTaskRunner.dismiss();
			Toast.makeText(this.update.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();
			return;
		}
		List<Map<String, String>> list = gson.fromJson(
				result.getMessage(), PageInfo.class).getRows();
		if (list.size() > 0) {
			// userInfo is replaced before the DABH check, so even a mismatch leaves this row in
			// userInfo.
			this.update.activity.userInfo = list
					.get(0);
			// The match uses exact String.equals on the typed text, so a missing DABH never
			// matches and extra spaces cause a mismatch.
			if (this.update.activity.archiveNoInput
					.getText().toString()
					.equals(this.update.activity.userInfo.get("DABH"))) {
				this.update.activity.mobileInput.setHint("输入手机号码");
				this.update.activity.selectedCode = this.update.activity.userInfo
						.get("XZQH");
				// Only XZQH values longer than four characters are looked up. With a shorter or
				// missing value, the city, district and label views keep what they showed before,
				// and the panels are still switched.
				if ((this.update.activity.selectedCode != null)
						&& (this.update.activity.selectedCode.length() > 4)) {
					CodeDao codeDao = new CodeDao(this.update.activity);
					// Both lookups use "00" and "0033" as their first two arguments. For an XZQH
					// of "123456", the district key is "123456" and the city key is "123400".
					Frm_code districtCode = codeDao.queryCode("00",
							"0033", this.update.activity.selectedCode);
					// the city code is the district code with its last two digits set to "00"
					Frm_code cityCode = codeDao
							.queryCode(
									"00",
									"0033",
									this.update.activity.selectedCode
											.substring(0, 4) + "00");
					this.update.activity.cityView
							.setText(cityCode.getDMSM1());
					this.update.activity.districtView
							.setText(districtCode.getDMSM1());
					// The district view gets its DistrictClickListener only in this branch, after
					// a code has been found.
					this.update.activity.districtView
							.setOnClickListener(new DistrictClickListener(
									update));
					// The label is "安徽省", the city text and the district text joined directly, as
					// the pickers write it. SubmitUpdateClickListener later puts it into LXZS.
					String str = "安徽省" + this.update.activity.cityView
							.getText().toString()
							+ this.update.activity.districtView.getText()
									.toString();
					this.update.activity.addressLabelView.setText(str);
					// The DAO is opened and closed only inside this branch, after both lookups.
					codeDao.close();
				}
				this.update.conditionLayout
						.setVisibility(View.GONE);
				this.update.infoLayout.setVisibility(View.VISIBLE);
				this.update.secondaryTaskRunner.dismiss();
			} else {
				this.update.secondaryTaskRunner.dismiss();
				Toast.makeText(this.update.activity, "档案编号不匹配！", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			this.update.secondaryTaskRunner.dismiss();
			Toast.makeText(this.update.activity, "没查到这个驾驶证！", Toast.LENGTH_LONG).show();
			return;
		}

	}

	@Override
	public void onStart() {
		this.update.secondaryTaskRunner = new LoadingDialog(this.update.activity);
		this.update.secondaryTaskRunner.setCancelable(false);
		this.update.secondaryTaskRunner.setMessage("正在校验信息...");
		this.update.secondaryTaskRunner.show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		boolean networkAvailable = NetworkUtils
				.isNetworkAvailable(this.update.activity);
		this.update.secondaryTaskRunner.dismiss();
		if (!networkAvailable) {
			Toast.makeText(this.update.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this.update.activity,
				"超时..." + serviceObj.resultData, Toast.LENGTH_LONG).show();
	}

}
