/*
 * Handles the "V010" vehicle lookup for VehDetailInfo. onStart creates a non-cancelable loading
 * dialog and stores it in the activity; onResult, onError and onTimeout all dismiss it, so onStart
 * has to run first. onResult parses the reply as a Result. Code "1" means a message for the user.
 * Any other code means the message holds a PageInfo whose first row is the vehicle record. The
 * record is shown only to the owner: the current user's ID number must equal the record's SFZMHM.
 * Otherwise the screen closes.
 */
package com.dorsaria.integratedserviceplat.activitys.veh;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class VehInfoCallback implements ServiceCallback {
	final VehDetailInfo activity;

	VehInfoCallback( VehDetailInfo activity ) {
		this.activity = activity;
	}

	@Override
	public void onFinish(ServiceObj obj) {
	}

	@Override
	public void onStart() {
		activity.progressDialog= new LoadingDialog(
				activity.activity);
		activity.progressDialog.setMessage("正在获取信息");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	public void onResult(ServiceObj obj) {
		activity.progressDialog.dismiss();

		Gson gson = new Gson();
		Result rs = gson.fromJson(obj.resultData, Result.class);
		// On code "1", the message is passed with "$$$" to AppUtils.extractBetween, and only what
		// comes back is shown.
		if("1".equals(rs.getCode())){
			String mesg = AppUtils.extractBetween(rs.getMessage(), "$$$");
			Toast.makeText(activity.activity, mesg, Toast.LENGTH_LONG).show();
		}else{
			PageInfo pageInfo = gson.fromJson(rs.getMessage(), PageInfo.class);
			List<Map<String,String>> records = pageInfo.getRows();
			// An empty row list shows a toast and closes the screen. A non-empty list uses only
			// its first row.
			if(records.size() > 0 ){
				activity.vehicleInfo = records.get(0);
				// Stores 0 under HPZL + HPHM + "VEHINFO". This key is distinct from the "SURINFO"
				// key that onCreate reads for the badge.
				AppUtils.saveFlag(activity.activity,
						activity.vehicleInfo.get("HPZL") + activity.vehicleInfo.get("HPHM") + "VEHINFO", 0);
				// Ownership check: the row is displayed only when the logged-in user's SFZMHM
				// matches the one in the record.
				if(IntegratedApp.getInstance().getCurrentUser().getSFZMHM()
						.equals(activity.vehicleInfo.get("SFZMHM"))){
					String czt = activity.vehicleInfo.get("C_ZT");
					// Any status code other than "A" wraps the status text in a font tag. The
					// colour comes from R.string.pred, and createRow renders the tag through
					// Html.fromHtml.
					if(!"A".equals(activity.vehicleInfo.get("ZT"))){
						czt = "<font color=" +
							activity.getResources().getString(R.string.pred) + ">"+ czt + "</font>";
					}
					activity.infoTable.addView(activity.createRow("号牌种类", activity.vehicleInfo.get("C_HPZL")));
					activity.infoTable.addView(activity.createRow("号牌号码", activity.vehicleInfo.get("HPHM")));
					// The ID number is passed through AppUtils.replaceSegment with "*", -4 and 4,
					// so it is not shown as stored.
					String ssfzmhm = AppUtils.replaceSegment(activity.vehicleInfo.get("SFZMHM"), "*", -4, 4);
					activity.infoTable.addView(activity.createRow("车主身份证明号码", ssfzmhm));
					activity.infoTable.addView(activity.createRow("发证机关", activity.vehicleInfo.get("FZJG")));
					// The date fields arrive as "yyyy-MM-dd HH:mm:ss" and are shown date-only as
					// "yyyy-MM-dd".
					String yxqz = DateUtils.convertDateFormat(activity.vehicleInfo.get("YXQZ"),
							"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
					activity.infoTable.addView(activity.createRow("有效期止", yxqz));
					String yqjyqzbfqz = DateUtils.convertDateFormat(activity.vehicleInfo.get("YQJYQZBFQZ")
							, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
					activity.infoTable.addView(activity.createRow("逾期检验强制报废期止", yqjyqzbfqz));
					String qzbfqz = DateUtils.convertDateFormat(activity.vehicleInfo.get("QZBFQZ")
							, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
					activity.infoTable.addView(activity.createRow("强制报废期止", qzbfqz));
					activity.infoTable.addView(activity.createRow("机动车状态", czt));
					// The violation button is enabled only here, after vehicleInfo is set, because
					// its listener reads vehicleInfo.
					activity.violationButton.setEnabled(true);
				}else{
					Toast.makeText(activity.activity, "您不能查看该机动车信息！", Toast.LENGTH_SHORT).show();
					activity.activity.finish();
				}
			}else{
				activity.progressDialog.dismiss();
				Toast.makeText(activity.activity, "没有取到信息！", Toast.LENGTH_LONG).show();
				activity.activity.finish();
			}
		}
	}

	@Override
	public void onError(ServiceObj obj, Exception e) {
		activity.progressDialog.dismiss();

		Toast.makeText(activity.activity, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTimeout(ServiceObj obj) {
		activity.progressDialog.dismiss();
		// A timeout is reported as a lost connection when no network is available. Otherwise it is
		// reported as a timeout along with any resultData.
		if(!NetworkUtils.isNetworkAvailable(activity.activity)){
			Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常",Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(activity.activity, "超时..." + obj.resultData,Toast.LENGTH_LONG).show();
		}
	}
}
