/*
 * Handles the reply to the vehicle violation query. It parses the Result and its PageInfo. If any
 * rows came back, it passes the user, plate type, plate number, the first row's WFSJ and the row
 * count to DriverRecordReminder.checkViolation. Any non-empty text it returns is posted as a
 * notification.
 */
package com.dorsaria.integratedserviceplat.service;

import android.text.TextUtils;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;

import java.util.List;
import java.util.Map;

/**
 * 机动车违章
 * 
 *
 */
class VehicleViolationListener implements ServiceCallback {
	final PollingService service;
	private final String plateNumber; // 号牌号码
	private final String userName;
	private final String plateType; // 号牌类型
	
	VehicleViolationListener(PollingService pollingService, String hphm,
			String yhdh, String hpzl) {
		service = pollingService;
		plateNumber = hphm;
		userName = yhdh;
		plateType = hpzl;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		// 将返回的JSON字符串数据转为对象
		String violationsResult = serviceObj.resultData;
		Result violationsObj = service.gson.fromJson(violationsResult, Result.class);

		// 查询结果
		String code = violationsObj.getCode();
		// 0：数据查询成功
		if (!"1".equals(code)) {
			String json = violationsObj.getMessage();
			PageInfo pageInfo = service.gson.fromJson(json, PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows(); // 查询到的违章记录

			if (rows.size() > 0) {
				// Built with a null record map; only checkViolation is called on it, and that call
				// receives its data as arguments.
				DriverRecordReminder drr = new DriverRecordReminder(service.self, null);

				// 添加前缀
				String contentText = "车牌号为" + plateNumber + "的车主：\n";

				// Only the first row's WFSJ is sent, together with the total count. For example,
				// three rows send rows.get(0)'s WFSJ and 3.
				String newViolationTime = rows.get(0).get("WFSJ");
				String reminderStr = drr.checkViolation(userName, plateType,
						plateNumber, newViolationTime, rows.size());

				if (!TextUtils.isEmpty(reminderStr))
					service.showNotification(contentText + reminderStr);
			}
		}
	}

	@Override
	public void onError(ServiceObj serviceObj, Exception exception) {
	}

	@Override
	public void onFinish(ServiceObj serviceObj) {
	}

	@Override
	public void onTimeout(ServiceObj serviceObj) {
	}
}
