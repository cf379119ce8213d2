/*
 * Loads the bound vehicles for VehBizAppointmentActivity and prepares the data the vehicle picker
 * uses. onStart shows a non-cancelable loading dialog. On a reply with a code other than "1", the
 * rows from the PageInfo message replace the stored vehicles in the local database. Rows whose
 * JLZT is "2" are then dropped from resultList, and timeOptions gets the HPHM value of each kept
 * row. No rows leads to an alert whose confirm button finishes the activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.model.NetSysUserVeh;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类别描述：机动车预约查询回调
 */
class VehicleQueryCallback implements ServiceCallback {
	final VehBizAppointmentActivity owner;

	VehicleQueryCallback(VehBizAppointmentActivity argOwner) {
		owner = argOwner;
	}

	@Override
	public void onStart() {
		// 生成一个输入等待框
		owner.progressHelper = new LoadingDialog(owner.activity);
		owner.progressHelper.setMessage("正在加载信息,请稍后...");
		owner.progressHelper.setCancelable(false);
		owner.progressHelper.show();
	}

	@Override
	public void onResult(ServiceObj reqObj) {
		Gson g = new Gson();
		Result appResult = g.fromJson(reqObj.resultData, Result.class);
		String code = appResult.getCode();
		if("1".equals(code)){
			// 信息查询完毕，将等待框取消
			owner.activity.progressHelper.dismiss();
			//显示错误信息
			Toast.makeText(owner.activity, AppUtils.extractBetween(appResult.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		}else{
			// 解析数据
			Type type = new VehicleRowsTypeToken(this).getType();
			PageInfo pageInfo = g.fromJson(appResult.getMessage(), PageInfo.class);
			owner.activity.resultList = pageInfo.getRows();
			if (owner.resultList.size() > 0) {
				NetSysUserDao dao = new NetSysUserDao(owner.activity);
				// 删除机动车信息
				dao.deleteVeh(owner.activity.user.getYHDH());
				// 保存机动车信息，并移除记录状态为2的机动车
				List<Map<String, String>> removeList = new ArrayList<Map<String, String>>();
				// Every row is saved, including those with JLZT "2"; those rows are collected in
				// removeList and taken out only after the loop, because removing during a for-each
				// would break the iteration. For example, 3 rows with one marked "2" give 3
				// inserts and 2 entries left.
				for (Map<String, String> map : owner.resultList) {
					if (map.get("JLZT").equals("2")) {
						removeList.add(map);
					}
					// Each map is written back to JSON and parsed as NetSysUserVeh, so the map
					// keys must match that class's field or serialized names for their values to
					// be kept.
					NetSysUserVeh veh = g.fromJson(g.toJson(map), NetSysUserVeh.class);
					dao.insertVeh(veh);
				}
				owner.resultList.removeAll(removeList);
				//存放车牌号码
	            owner.activity.timeOptions = new String[owner.resultList.size()];
	            for (int m = 0; m < owner.resultList.size(); m++) {
	            	owner.activity.timeOptions[m] = owner.resultList.get(m)
							.get("HPHM");
	            }
	            // 信息查询完毕，将等待框取消
	    		owner.activity.progressHelper.dismiss();
	    		dao.close();
			}else{
				// 信息查询完毕，将等待框取消
				owner.activity.progressHelper.dismiss();
				// 没有绑定机动车，不能办理业务
	            new AlertDialog.Builder(owner.activity)
					.setTitle("提示信息")
					.setMessage("没有查到绑定的机动车，不能办理业务!")
					.setPositiveButton("确定", new NoVehicleDialogListener(VehicleQueryCallback.this))
					.show();
			}
		}
	}

	@Override
	public void onFinish(ServiceObj reqObj) {
	}

	@Override
	public void onError(ServiceObj reqObj, Exception e) {
		owner.activity.progressHelper.dismiss();
	}

	@Override
	public void onTimeout(ServiceObj reqObj) {
		// On a timeout, connectivity chooses between the network-down notice and the timeout
		// notice with resultData appended.
		boolean networkConnected = NetworkUtils
				.isNetworkConnected(owner.activity);
		owner.activity.progressHelper.dismiss();
		if (!networkConnected) {
			Toast.makeText(owner.activity,
					"网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(owner.activity, "超时..." + reqObj.resultData,
					Toast.LENGTH_LONG).show();
		}
	}
}
