package com.dorsaria.integratedserviceplat.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 线程通讯
 * 
 *
 */
class PollingHandler extends Handler {
	final PollingService service;
	
	PollingHandler(PollingService pollingService) {
		this.service = pollingService;
	}

	@Override
	public void handleMessage(Message msg) {
		// MSG_VEHICLE arrives once per vehicle and MSG_DRIVER at most once per poll. Each case
		// starts two separate queries, and each query posts its own notifications.
		Bundle bundleData;
		switch(msg.what) {
			// The bundle keys must match the ones PollingThread puts; a missing key reaches the
			// query as null.
			case PollingService.MSG_VEHICLE: // 有车辆，则查询车辆信息
				bundleData = msg.getData();

				// 查询机动车信息
				service.queryVehicleInfo(bundleData.getString("yhdh"),
						bundleData.getString("fzjg"),
						bundleData.getString("hpzl"),
						bundleData.getString("hphm"));

				// 查询机动车违章
				service.queryVehicleViolations(bundleData.getString("yhdh"),
						bundleData.getString("fzjg"),
						bundleData.getString("hpzl"),
						bundleData.getString("hphm"));

				break;
				
			case PollingService.MSG_DRIVER: // 有驾驶证，则查询驾驶证记录与违章
				bundleData = msg.getData();

				// 查询身份证记录
				service.queryIdCardRecords(bundleData.getString("yhdh"),
						bundleData.getString("fzjg"),
						bundleData.getString("sfzmhm"));

				// 查询驾驶证违章
				service.queryDrivingLicenseViolations(bundleData.getString("yhdh"),
						bundleData.getString("fzjg"),
						bundleData.getString("sfzmhm"));

				break;

			default:
				break;
		}
	}

}
