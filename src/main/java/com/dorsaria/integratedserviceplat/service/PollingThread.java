/*
 * One pass run off the main thread. It loads every stored user, picks the one with the latest
 * login time, and reads that user's valid driver and vehicle records. It then posts one MSG_DRIVER
 * message for the first driver row and one MSG_VEHICLE message per vehicle to the service's
 * handler, which starts the network queries. Any exception ends the pass and posts MSG_ERROR
 * instead.
 */
package com.dorsaria.integratedserviceplat.service;

import android.os.Bundle;
import android.os.Message;

import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.model.User;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.List;
import java.util.Map;

/**
 * 轮询
 * 
 *
 */
class PollingThread extends Thread {
	final PollingService service;
	
	public PollingThread(PollingService pollingService) {
		this.service = pollingService;
	}

	@Override
	public void run() {
		try {
			// 用户数据库操作类
			UserDao userDao = new UserDao(service.getApplicationContext());
			List<User> listLastUser = userDao.queryAllUsers();
			
			// 常见类型代码数据库操作类
			new CodeDao(service.getApplicationContext());
			
			// 用户网络查询数据库操作类
			NetSysUserDao netSysUserDao = new NetSysUserDao(service.getApplicationContext());
			
			// 存在最后的登录用户才进行这些操作
			if (listLastUser != null && listLastUser.size() >= 1) {
				// 取出最新的登录记录
				User lastUser = null;
				// Starts null, so the first user's time is taken without a comparison; index 0
				// already points at that user.
				String loginTime = null;
				int index = 0;
				
				for (int i = 0; i < listLastUser.size(); i++) {
					User user = listLastUser.get(i);
					// 获取最后使用用户记录
					if (loginTime == null) {
						loginTime = user.getLOGINTIME();
					} else {
						// The choice moves to user i only when DateUtils.isBefore holds for the
						// current time against that user's time. When it does not hold, the
						// earlier list entry is kept.
						if (DateUtils.isBefore(loginTime, user.getLOGINTIME())) {
							loginTime = user.getLOGINTIME();
							index = i;
						}
					}
				}// 遍历完毕
				lastUser = listLastUser.get(index);
				
				// ============== 查询身份证信息 =====================
				List<Map<String, String>> driverList = netSysUserDao.queryValidDrvs(
						lastUser.getUSERNAME());
				
				// Only the first driver row is sent, as one MSG_DRIVER message.
				if (driverList. size() > 0) {// 大于0表示驾驶证存在，需要发送消息，开启线程处理请求
					// obtainMessage returns a Message already targeted at this handler. The Bundle
					// keys must match the ones PollingHandler reads.
					Message msg = service.handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("yhdh", lastUser.getUSERNAME());
					bundle.putString("fzjg", driverList.get(0).get("FZJG"));
					bundle.putString("sfzmhm", driverList.get(0).get("SFZMHM"));
					msg.setData(bundle);
					msg.what = PollingService.MSG_DRIVER;
					service.handler.sendMessage(msg);
				}
				
				// ============== 查询身份证信息 =====================
				
				// ============== 查询车辆信息 =====================
				List<Map<String, String>> vehicleList = netSysUserDao.queryValidVehs(
						lastUser.getUSERNAME());
				
				// 有几个车辆记录，就发送几个车辆查询
				for (Map<String, String> vehicle : vehicleList) {
					// One message per vehicle row; the handler starts two queries for each.
					Message msg = service.handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("yhdh", lastUser.getUSERNAME());
					bundle.putString("fzjg", vehicle.get("FZJG"));
					bundle.putString("hpzl", vehicle.get("HPZL"));
					bundle.putString("hphm", vehicle.get("HPHM"));
					msg.setData(bundle);
					msg.what = PollingService.MSG_VEHICLE;
					service.handler.sendMessage(msg);
				}
			}
			
			// 用户网络查询数据库操作类
			netSysUserDao.close();
			// 用户数据库操作类
			userDao.close();
		} catch (Exception e) {
			// Sent for any failure in the pass, with no data attached.
			Message msg = service.handler.obtainMessage();
			msg.what = PollingService.MSG_ERROR;
			service.handler.sendMessage(msg);
		}
		
	}
}
