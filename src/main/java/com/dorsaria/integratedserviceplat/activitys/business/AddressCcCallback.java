/*
 * Handles the server reply for a list query started by AddressCcListActivity, working through the
 * owner's shared helper dialog, gson, listView and fillList. The isRefresh flag is fixed at
 * construction and picks the feedback mode. One mode is a non-cancelable loading dialog created in
 * onStart and dismissed when the call ends; the other completes the pull-to-refresh indicator
 * instead. A reply with code "1" shows the message text extracted between "$$$" markers. Any other
 * code parses the message as a PageInfo and hands non-empty rows to the owner's list.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.List;
import java.util.Map;

/**
 * 类别描述：服务点查询回调
 */
class AddressCcCallback implements ServiceCallback {
	final AddressCcListActivity owner;
	private final boolean isRefresh;

	AddressCcCallback(AddressCcListActivity argOwner, boolean isRefresh) {
		owner = argOwner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onStart() {
		// The dialog is stored on the owner because the later callbacks dismiss it through
		// owner.helper; a refresh call creates none and relies on the list's own indicator.
		if (!isRefresh) {
			// 显示等待框
			owner.helper = new LoadingDialog(owner.context);
			owner.helper.setMessage("正在加载信息");
			owner.helper.setCancelable(false);
			owner.helper.show();
		}
	}

	@Override
	public void onResult(ServiceObj reqObj) {
		Result appResult = owner.gson.fromJson(reqObj.resultData, Result.class);
		String code = appResult.getCode();
		if("1".equals(code)){
			//显示错误信息
			Toast.makeText(owner.context, AppUtils.extractBetween(appResult.getMessage(), "$$$"),
					Toast.LENGTH_LONG).show();
		}else{
			// 解析json结果
			java.lang.reflect.Type type = new ListMapTypeToken(
					this).getType();
			PageInfo pageInfo = owner.gson.fromJson(appResult.getMessage(), PageInfo.class);
			List<Map<String, String>> ycList = pageInfo.getRows();
			// An empty rows list leaves the current list untouched and shows no message.
			if (ycList.size() > 0) {
				// 填列表
				owner.fillList(ycList);
			}
			 
		}
		if (!isRefresh) {
			// 信息查询完毕，将等待框取消
			owner.helper.dismiss();
		} else {
			// 刷新完毕
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public void onFinish(ServiceObj reqObj) {
	}

	@Override
	public void onError(ServiceObj reqObj, Exception e) {
		// An error ends the dialog or the refresh without showing a message.
		if (!isRefresh) {
			// 信息查询完毕，将等待框取消
			owner.helper.dismiss();
		} else {
			// 刷新完毕
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public void onTimeout(ServiceObj reqObj) {
		if (!isRefresh) {
			// 信息查询完毕，将等待框取消
			owner.helper.dismiss();
		} else {
			// 刷新完毕
			owner.listView.onRefreshComplete();
		}
		// On timeout the connectivity check chooses the text: a disconnected device gets the
		// network-down toast, otherwise the timeout toast with the raw resultData appended.
		boolean networkConnected = NetworkUtils
				.isNetworkConnected(owner.context);
		if (!networkConnected) {
			Toast.makeText(owner.context, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.context, "超时..." + reqObj.resultData,
					Toast.LENGTH_LONG).show();
		}
	}
}
