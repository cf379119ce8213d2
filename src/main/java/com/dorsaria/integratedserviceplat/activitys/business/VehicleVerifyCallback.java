/*
 * Handles the server reply that checks a vehicle before its contact details are edited in
 * VehLxfsUpdate. onStart shows a non-cancelable busyDialog, and every other path dismisses it. A
 * reply with code "1" shows the text AppUtils.extractBetween pulls from the message using the $$$
 * marker. Otherwise the message is parsed as a PageInfo, and its first row becomes the activity's
 * fieldMap. If the typed ID and engine numbers equal that row's SFZMHM and FDJH, the address
 * fields are filled from XZQH and the search layout gives way to the info layout.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class VehicleVerifyCallback implements ServiceCallback {

	final VehLxfsUpdate update;

	VehicleVerifyCallback(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onStart() {

		update.busyDialog = new LoadingDialog(update.activity);
		update.busyDialog.setCancelable(false);
		update.busyDialog.setMessage("正在校验信息...");
		update.busyDialog.show();
	}

	@Override
	public void onError(ServiceObj so, Exception e) {
		update.busyDialog.dismiss();
		Toast.makeText(update.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();

	}

	@Override
	public void onResult(ServiceObj so) {

		Gson gson = new Gson();
		Result result = gson.fromJson(so.resultData, Result.class);

		if ("1".equals(result.getCode())) {
			update.busyDialog.dismiss();			
			Toast.makeText(update.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		} else {
			PageInfo pageInfo = gson.fromJson(result.getMessage(),
					PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows();

			if (rows.size() > 0) {
				// fieldMap is stored before the match check, so it holds the fetched row even when
				// the entered details are rejected.
				update.activity.fieldMap = rows.get(0);
				
				// Both comparisons are exact string equality; a null SFZMHM or FDJH in the row
				// simply fails the match.
				if (update.activity.txtSfzmhm.getText().toString().equals(
						update.activity.fieldMap
								.get("SFZMHM"))
						&& update.activity.txtFdjh
								.getText().toString()
								.equals(update.activity.fieldMap
												.get("FDJH"))) {
					update.activity.txtSjhm.setHint("输入手机号码");
					
					// A null XZQH, or one of five characters or fewer, skips the address prefill,
					// but the layouts still switch.
					update.activity.pickCityId = update.activity.fieldMap.get("XZQH");					
					// 设置两级省市县，以及地址选择框值
					if (update.activity.pickCityId != null
							&& update.activity.pickCityId.length() > 4) {
						CodeDao codeDao = new CodeDao(
								update.activity);
						Frm_code code = codeDao.queryCode("00", "0033",
								update.activity.pickCityId);
						
						// The parent code keeps the first four characters and appends "00"; for
						// example "123456" becomes "123400". Both lookups use the same "00" and
						// "0033" arguments.
						Frm_code codeParent = codeDao.queryCode("00", "0033", update.activity.pickCityId.substring(0,4)+"00");									
							
						update.activity.shi.setText(codeParent.getDMSM1());
						//区如果与市相同，就没有区，只有城镇
						if(!codeParent.getDMSM1().equals(code.getDMSM1()))
						   update.activity.xian.setText(code.getDMSM1());
						// xian gets VehLxfsUpdateDistrictClickListener only on this prefill path;
						// if parent and code share a DMSM1 name, xian keeps its earlier text.
						update.activity.xian.setOnClickListener(new VehLxfsUpdateDistrictClickListener(update));
						String addr = "安徽省" + update.activity.shi.getText().toString()+update.activity.xian.getText().toString();
						update.activity.Xxdz_gd.setText(addr);
						codeDao.close();
					}
					
					update.layout_tiaojian.setVisibility(View.GONE);
					update.layout_info.setVisibility(View.VISIBLE);
					update.busyDialog.dismiss();
				} else {
					update.busyDialog.dismiss();
					Toast.makeText(update.activity,
							"发动机号或者车主身份证明号码不匹配！",
							Toast.LENGTH_LONG).show();
					
				}
			} else {
				update.busyDialog.dismiss();
				Toast.makeText(update.activity,
						"没查到这个机动车！", Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public void onTimeout(ServiceObj so) {
		// The timeout toast tells a missing network apart from a slow reply, and in the latter
		// case appends resultData.
		boolean netOk = NetworkUtils.isNetworkAvailable(update.activity);
		update.busyDialog.dismiss();
		if (!netOk) {
			Toast.makeText(update.activity,
					"网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		} else {

			Toast.makeText(update.activity,
					"超时..." + so.resultData, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
		
	}

}
