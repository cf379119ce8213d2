/*
 * Handles the reply to the vehicle record query. It parses the JSON Result and the PageInfo in its
 * message. For the first row it asks DriverRecordReminder for inspection and scrap warnings, and
 * posts each non-empty one as a notification addressed by plate number. Only onResult acts; the
 * other callbacks are empty.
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
 * 机动车记录
 * 
 *
 */
class VehicleInfoListener implements ServiceCallback {
	final PollingService service;
	private final String userName;
	private final String plateNumber; // 号牌号码

	VehicleInfoListener(PollingService pollingService, String yhdh, String hphm) {
		service = pollingService;
		userName = yhdh;
		plateNumber = hphm;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ServiceObj serviceObj) {
		// 将返回的JSON字符串数据转为对象
		String vehicleInfoResult = serviceObj.resultData;
		Result vehicleInfoObj = service.gson.fromJson(vehicleInfoResult, Result.class);

		// 查询结果
		String code = vehicleInfoObj.getCode();
		// 0：数据查询成功
		if (!"1".equals(code)) {
			// The message field holds a second JSON document, which is decoded again as PageInfo.
			String json = vehicleInfoObj.getMessage();
			PageInfo pageInfo = service.gson.fromJson(json, PageInfo.class);
			List<Map<String, String>> rows = pageInfo.getRows(); // 查询机动车记录

			if (rows.size() > 0) {
				Map<String,String> vehicleInfo = rows.get(0);
				// The user name is written into the returned row before DriverRecordReminder reads
				// it.
				vehicleInfo.put("YHDH", userName);
				DriverRecordReminder drr = new DriverRecordReminder(service.self,
						vehicleInfo);

				// 验车提醒
				String inspectionWarning = drr.getVehicleInspectionWarning();
				String scarpWarning = drr.getScrapWarning();

				// 添加前缀
				String contentText = "车牌号为" + plateNumber + "的车主：\n";

				// If both warnings are present, the second notification replaces the first, since
				// showNotification always uses id 0.
				if (!TextUtils.isEmpty(inspectionWarning))
					service.showNotification(contentText + inspectionWarning);

				// 报废提醒
				if (!TextUtils.isEmpty(scarpWarning))
					service.showNotification(contentText + scarpWarning);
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
