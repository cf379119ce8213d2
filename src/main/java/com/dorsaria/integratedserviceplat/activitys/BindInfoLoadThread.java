/*
 * Reads the current user's valid bound licences and vehicles from NetSysUserDao off the UI thread
 * and posts the results to the screen's handler. Messages go out in a fixed order: the licence
 * count (1), then possibly drvBindCode, then the vehicle count (2), then zero or more vehBindCode.
 * The DAO is opened at the start of run and closed after all lookups.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Message;

import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 后台读取绑定的驾驶证和车辆，把数量和未读提示发给界面
 */
class BindInfoLoadThread extends Thread {
	final BindInfoActivity bindInfoActivity;

	BindInfoLoadThread(BindInfoActivity bindInfoActivity) {
		this.bindInfoActivity = bindInfoActivity;
	}

	@Override
	public void run() {
		NetSysUserDao dao = new NetSysUserDao(bindInfoActivity.activity);
		// 加载绑定的驾驶证数量
		List<Map<String, String>> drvList = dao
				.queryValidDrvs(bindInfoActivity.user.getYHDH());
		Message msg1 = bindInfoActivity.handler.obtainMessage();
		msg1.what = 1;
		// The size is autoboxed to Integer, which matches the cast in BindInfoHandler.
		msg1.obj = (drvList.size());
		bindInfoActivity.handler.sendMessage(msg1);

		if (drvList.size() > 0) {
			// Only the first bound licence is checked for unread records, keyed by its SFZMHM.
			String jzbh = drvList.get(0).get("SFZMHM");
			int recordCount = AppUtils.getRecordCount(bindInfoActivity.activity,
					jzbh);
			if (recordCount > 0) {
				Message msg1_notify = bindInfoActivity.handler.obtainMessage();
				msg1_notify.what = BindInfoActivity.drvBindCode;
				bindInfoActivity.handler.sendMessage(msg1_notify);
			}
		}

		// 加载绑定的车辆数量
		List<Map<String, String>> vehList = dao.queryValidVehs(bindInfoActivity.user
				.getYHDH());
		Message msg2 = bindInfoActivity.handler.obtainMessage();
		msg2.what = 2;
		msg2.obj = (vehList.size());
		bindInfoActivity.handler.sendMessage(msg2);

		// Each vehicle with records sends its own vehBindCode message, so several can arrive.
		for (Map<String, String> veh : vehList) {
			// 按号牌种类加号牌号码查询记录数
			int recordCount = AppUtils.getVehicleCount(
					bindInfoActivity.activity, veh.get("HPZL") + veh.get("HPHM"));

			if (recordCount > 0) {
				Message msg2_notify = bindInfoActivity.handler.obtainMessage();
				msg2_notify.what = BindInfoActivity.vehBindCode;
				bindInfoActivity.handler.sendMessage(msg2_notify);
			}
		}
		// The DAO is closed only after both queries and every record-count lookup have finished.
		dao.close();

	}
}
