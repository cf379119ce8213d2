/*
 * Handles the reply to the identity-card record query started by PollingService. It parses the
 * JSON Result, then parses the PageInfo carried in its message. For the first row it asks
 * DriverRecordReminder for points, inspection and licence reminders, and posts each non-empty one
 * as a notification prefixed with the masked identity number. Only onResult does work; the other
 * callbacks are empty.
 */
package com.dorsaria.integratedserviceplat.service;

import android.text.TextUtils;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 身份证记录
 * 
 *
 */
class IdCardRecordListener implements ServiceCallback {
	final PollingService service;
	private final String userName;
	private final String idNumber;
	
	IdCardRecordListener(PollingService pollingService, String yhdh,
			String sfzmhm) {
		service = pollingService;
		userName = yhdh;
		idNumber = sfzmhm;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		// 将返回的JSON字符串数据转为对象
		String idCardResult = serviceObj.resultData;
		Result idCardObj = service.gson.fromJson(idCardResult, Result.class);

		// 查询结果
		String code = idCardObj.getCode();
		// 0：数据查询成功
		if (!"1".equals(code)) {
			String json = idCardObj.getMessage();
			PageInfo pageInfo = service.gson.fromJson(json, PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows(); // 查询驾驶证记录
			if (rows.size() > 0) {
				Map<String, String> driverInfo = rows.get(0);
				// The user name is written into the returned row map before DriverRecordReminder
				// reads it.
				driverInfo.put("YHDH", userName);
				
				DriverRecordReminder drr = new DriverRecordReminder(service.self,
						driverInfo);
				String pointStr = drr.getPointsWarning();
				String examineStr = drr.getInspectionWarning();
				String validDateStr = drr.getLicenseWarning();
				
				// 添加前缀
				String contentText = "驾驶证号为"
						+ AppUtils.replaceSegment(idNumber, "*", -4, 4) + "的用户：\n";

				// Up to three notifications can follow one reply. Each goes through
				// showNotification with notification id 0, so a later one replaces an earlier one
				// in the status bar.
				if (!TextUtils.isEmpty(pointStr))
					service.showNotification(contentText + pointStr);
				if (!TextUtils.isEmpty(examineStr))
					service.showNotification(contentText + examineStr);
				if (!TextUtils.isEmpty(validDateStr))
					service.showNotification(contentText + validDateStr);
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
