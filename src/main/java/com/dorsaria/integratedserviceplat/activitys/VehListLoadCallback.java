/*
 * isRefresh selects the UI: a normal load shows a modal dialog, while a refresh relies on the
 * pull-to-refresh indicator, and each end path closes the matching one. A successful reply
 * replaces the in-memory list and the user's stored vehicles when the server returns at least one
 * row. Every row is written to the local database, but rows whose JLZT is "2" are then removed
 * from what the adapter shows.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserVeh;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.List;
import java.util.Map;

/**
 * 加载绑定车辆列表的回调。
 * <p/>
 * 返回码为"1"时提示错误信息；否则用查询结果替换车辆列表，
 * 全部记录存入本地数据库，记录状态为"2"的不在列表中显示。
 * 下拉刷新时不显示加载框，结束后收起刷新状态。
 */
class VehListLoadCallback implements ServiceCallback {

	final VehListTabActivity listActivity;
	private final boolean isRefresh;

	VehListLoadCallback(VehListTabActivity listActivity, boolean isRefresh) {
		this.listActivity = listActivity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onStart() {
		if (!isRefresh) {
			listActivity.loadingDialog = new LoadingDialog(listActivity.activity);
			listActivity.loadingDialog.setCancelable(false);
			listActivity.loadingDialog.setMessage("正在加载信息");
			listActivity.loadingDialog.show();
		}

	}

	@Override
	public void onResult(ServiceObj result) {

		// The screen's shared Gson instance parses the reply.
		Result rst = listActivity.gson.fromJson(result.resultData, Result.class);

		if ("1".equals(rst.getCode())) {
			// 处理业务错误信息
			listActivity.loadingDialog.dismiss();
			String msg = AppUtils.extractBetween(rst.getMessage(), "$$$");
			Toast.makeText(listActivity.activity, msg, Toast.LENGTH_LONG).show();
		} else {
			// 将结果解析到车辆列表
			new VehListTypeToken(this).getType();
			PageInfo pageInfo = listActivity.gson.fromJson(rst.getMessage(),PageInfo.class);
			List<Map<String, String>> vehicles = pageInfo.getRows();
			// An empty result leaves both the displayed list and the database unchanged.
			if (vehicles.size() > 0) {
				// 先清空既有记录和本地数据库中的车辆，避免重复
				if (listActivity.vehicles.size() > 0) {
					listActivity.vehicleDao.deleteVeh(IntegratedApp.getInstance()
							.getCurrentUser().getYHDH());
					listActivity.vehicles.clear();
				}
				listActivity.vehicles.addAll(vehicles);

				// 查询结果列表改为收集不显示的记录
				vehicles.clear();
				for (Map<String, String> map : listActivity.vehicles) {
					// Each row map goes to JSON and back to build a NetSysUserVeh for the DAO.
					String json = listActivity.gson.toJson(map);
					NetSysUserVeh netSysUserVeh = listActivity.gson.fromJson(json,
							NetSysUserVeh.class);

					listActivity.vehicleDao.insertVeh(netSysUserVeh);

					// 记录状态为"2"的车辆不在列表中显示
					if (map.get("JLZT").equals("2")) 
						vehicles.add(map);
				}
				// For example, rows A (JLZT "1") and B (JLZT "2") are both stored, B is collected,
				// and the list shows only A.
				listActivity.vehicles.removeAll(vehicles);
				listActivity.vehicleAdapter.notifyDataSetChanged();
			}
		}

		// A refresh had no dialog, so it ends by clearing the pull-to-refresh state instead.
		if (!isRefresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onFinish(ServiceObj result) {
	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		// On error, only the loading UI is closed and no message is shown.
		if (!isRefresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onTimeout(ServiceObj result) {
		if (!isRefresh) {
			listActivity.loadingDialog.dismiss();
		} else {
			listActivity.refreshListView.onRefreshComplete();
		}
		// Without network, a connection message is shown; otherwise the timeout text carries the
		// reply data.
		if (!NetworkUtils.isNetworkAvailable(listActivity.activity)) {
			Toast.makeText(listActivity.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(listActivity.activity, "超时..." + result.resultData,
					Toast.LENGTH_LONG).show();
		}
	}
}
