/*
 * Loads the licence rows bound to the current user for the DrvLxfsUpdate screen. It replaces the
 * user's stored driver rows in NetSysUserDao with every returned row. Then it keeps only the rows
 * whose JLZT is not "2" in licenceRecords and builds the parallel idNumbers and driverNames arrays
 * from them. If no row comes back, an alert offers a single button that finishes the screen
 * through FinishOnClickListener. onStart creates a non-cancelable taskRunner dialog that the other
 * handlers dismiss; onError closes it without showing any message.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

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
import java.util.Iterator;
import java.util.Map;

class LxfsQueryCallback implements ServiceCallback {
	final DrvLxfsUpdate update;

	LxfsQueryCallback(DrvLxfsUpdate drvLxfsUpdate) {
		this.update = drvLxfsUpdate;
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception exception) {
		this.update.activity.taskRunner.dismiss();
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		Gson gson = new Gson();
		Result result = gson.fromJson(
				serviceObj.resultData, Result.class);
		// A code of "1" shows the text that AppUtils.extractBetween takes with "$$$", and the
		// stored rows stay untouched.
		if ("1".equals(result.getCode())) {
			this.update.activity.taskRunner.dismiss();
			Toast.makeText(this.update.activity,
					AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG)
					.show();
			return;
		}
		new PageRowsTypeToken(this).getType();
		PageInfo pageInfo = gson.fromJson(
				result.getMessage(), PageInfo.class);
		this.update.activity.licenceRecords = pageInfo.getRows();
		// This size test runs before the JLZT filter, so a user whose rows all have JLZT "2" still
		// takes this branch and ends up with empty arrays, not the alert.
		if (this.update.licenceRecords.size() > 0) {
			NetSysUserDao netSysUserDao = new NetSysUserDao(
					this.update.activity);
			// The user's old driver rows are deleted by YHDH before the loop inserts the new ones,
			// so the stored rows match this reply.
			netSysUserDao.deleteDrv(this.update.activity.currentUser
					.getYHDH());
			ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Iterator<Map<String, String>> iterator = this.update.licenceRecords
					.iterator();
			while (iterator.hasNext()) {
				// Every row is saved, including those with JLZT "2". Those rows are only collected
				// here and removed after the loop, because removing them from the list during
				// iteration would make the iterator throw.
				Map<String, String> map = iterator.next();
				if (map.get("JLZT").equals("2"))
					list.add(map);
				// Each map is turned into a NetSysUserDrv by a JSON round trip, so a value is
				// carried over only if its key matches a name Gson maps for that class.
				NetSysUserDrv netSysUserDrv = gson
						.fromJson(gson.toJson(map),
								NetSysUserDrv.class);
				netSysUserDao.insertDrv(netSysUserDrv);
			}
			this.update.licenceRecords.removeAll(list);
			// The arrays are sized after the removal so that index i matches
			// licenceRecords.get(i). With 3 rows and one JLZT "2", both arrays have length 2.
			this.update.activity.idNumbers = new String[this.update.licenceRecords
					.size()];
			this.update.activity.driverNames = new String[this.update.licenceRecords
					.size()];
			for (int i = 0; i < this.update.licenceRecords.size(); i++) {
				this.update.activity.idNumbers[i] = this.update.licenceRecords
						.get(i).get("SFZMHM");
				this.update.activity.driverNames[i] = this.update.licenceRecords
						.get(i).get("XM");
			}
			this.update.activity.taskRunner.dismiss();
			netSysUserDao.close();
			return;
		}
		this.update.activity.taskRunner.dismiss();
		new AlertDialog.Builder(this.update.activity).setTitle("提示信息")
				.setMessage("没有查到绑定的驾驶证，不能办理业务!")
				.setPositiveButton("确定", new FinishOnClickListener(this)).show();
	}

	@Override
	public void onStart() {
		this.update.taskRunner = new LoadingDialog(this.update.activity);
		this.update.taskRunner.setMessage("正在加载信息,请稍后...");
		this.update.taskRunner.setCancelable(false);
		this.update.taskRunner.show();
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
		boolean networkAvailable = NetworkUtils
				.isNetworkAvailable(this.update.activity);
		this.update.activity.taskRunner.dismiss();
		if (!networkAvailable) {
			Toast.makeText(this.update.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this.update.activity,
				"超时..." + serviceObj.resultData, Toast.LENGTH_LONG).show();
	}

}
