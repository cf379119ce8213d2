package com.dorsaria.integratedserviceplat.service;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 驾驶证违章
 * 
 *
 */
class DriverViolationListener implements ServiceCallback {
	final PollingService service;
	private final String licenseNo;// 驾驶证号
	private final String userName;

	DriverViolationListener(PollingService pollingService, String jszh,
			String yhdh) {
		service = pollingService;
		licenseNo = jszh;
		userName = yhdh;
	}

	@Override
	public void onStart() {
	}

	/**
	 * Every code except "1" is treated as success, and the message is then parsed as a page of
	 * rows.
	 */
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

			// An empty list saves nothing and shows nothing. Otherwise the count is stored under
			// the licence number + "VIOINFO", where the badges read it, overwriting the previous
			// poll's value.
			if (rows.size() > 0) {
				// 添加前缀
				String contentText = "驾驶证号为"
						+ AppUtils.replaceSegment(licenseNo, "*", -4, 4) + "的用户：\n";

				// 更新违章信息条数
				AppUtils.saveFlag(service.self, licenseNo + "VIOINFO",
						rows.size());
				contentText += "您有" + rows.size() + "条违法未交款数据，请尽快交款，以免产生滞纳金！";

				// 消息提醒
				service.showNotification(contentText);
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
