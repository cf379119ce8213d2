/*
 * Background service that runs queries for the most recently logged-in user and raises status-bar
 * notifications. Each start launches a PollingThread, which reads the local databases and posts
 * messages to handler. PollingHandler then calls the query methods; each one builds a JSON
 * request, pairs it with a listener and starts a ServiceCall. The listeners parse the replies and
 * call showNotification. onCreate must run first, because it creates gson and the notification
 * that these paths use.
 */
package com.dorsaria.integratedserviceplat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dorsaria.integratedserviceplat.MainActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 轮询服务
 * 
 *
 */
public class PollingService extends Service {
	/**
	 * Passed as the Context to ServiceCall, and used by the listeners for DriverRecordReminder and
	 * AppUtils.
	 */
	PollingService self = this;
	private NotificationManager notificationManager;  
    private Notification notification;  
    /**
     * Shared by the query methods to encode requests and by the listeners to decode replies. It is
     * null until onCreate.
     */
    Gson gson;
  
    /**
     * Posted by PollingThread when a pass throws; PollingHandler's switch falls into its default
     * case for it.
     */
    public static final int MSG_ERROR = -1;
    
    public static final int MSG_DRIVER = 2;
    public static final int MSG_VEHICLE = 1;
    
	@Override
	public IBinder onBind(Intent arg0) {
		// Started, not bound: returning null refuses binding.
		return null;
	}
	  
    /**
     * Created with the service, so it is tied to the looper of the thread that constructs the
     * service. PollingThread posts to it from its own thread.
     */
    public Handler handler = new PollingHandler(this);
    
    /**
     * 通知栏
     */
    private void initNotification() {  
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
        notification = new Notification();  
        notification.icon = R.drawable.ic_launcher;  
        notification.tickerText = "New Message";  
        notification.defaults |= Notification.DEFAULT_SOUND;  
        // Assigned with = so it replaces earlier flags, while defaults above is ORed.
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;  
    } 
    
    /**
     * Reuses the single Notification object and id 0, so each call replaces the visible
     * notification rather than adding another. The text goes into the custom_notify layout.
     */
    final void showNotification(String content) {  
        notification.icon = R.drawable.ic_launcher;  
        notification.tickerText = "消息!";  
        // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the previous
        // PendingIntent and creates a new one that opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(  
                this,  
                0,  
                new Intent(this, MainActivity.class),  
                PendingIntent.FLAG_CANCEL_CURRENT);  
        
        RemoteViews rv = new RemoteViews(this.getPackageName(), R.layout.custom_notify);  
        rv.setImageViewResource(R.id.image, R.drawable.ic_launcher);  
        rv.setTextViewText(R.id.text, content);  
        notification.contentView = rv;  
        notification.contentIntent = pendingIntent;  
        
        notificationManager.notify(0, notification);  
    }
    
    /**
	 * 查询驾驶证违章
	 * @param fzjg 发证机关
	 * @param sfzmhm 身份证明号码
	 */
	final void queryDrivingLicenseViolations(String yhdh, String fzjg, String sfzmhm) {
		ServiceObj serviceObj = new ServiceObj();
		// The identity number is passed as the listener's licence number, which it masks for
		// display and uses in the count key.
		DriverViolationListener driverViolationListener = new DriverViolationListener(this, sfzmhm, yhdh);
		
		// v_jkbj and v_clbj are strings and the paging fields are ints, so Gson writes them quoted
		// and unquoted, e.g. "pagenum":0. Key order follows the HashMap.
		Map<String, Object> replyInfo = new HashMap<String, Object>();
		replyInfo.put("v_jszh", sfzmhm);  
		replyInfo.put("v_jkbj", "0");  
		replyInfo.put("v_clbj", "1");  
		replyInfo.put("pagenum", 0);  
		replyInfo.put("pagesize", 0);  
		
		// 格式化请求数据格式
		String replyInfoJson = gson.toJson(replyInfo);
		
		serviceObj.curFzjg = fzjg;
		serviceObj.functionId = "X011"; // 驾驶证违章查询ID
		serviceObj.sendData = replyInfoJson;
		// 启动线程请求数据
		ServiceCall driverViolationService = new ServiceCall(self, serviceObj, MSG_DRIVER);
		// Set before start so the reply is delivered to this listener.
		driverViolationService.setCallback(driverViolationListener);
		driverViolationService.start();
	}
	
	
	/**
	 * 查询机动车违章
	 * 
	 * @param hpzl
	 *            号牌种类
	 * @param hphm
	 *            号牌号码
	 */
	final void queryVehicleViolations(String yhdh, String fzjg, String hpzl, String hphm) {
		ServiceObj serviceObj = new ServiceObj();
		// Arguments are ordered plate number, user, plate type to match the listener's
		// constructor.
		VehicleViolationListener vehicleViolationListener = new VehicleViolationListener(this, 
				hphm, yhdh, hpzl);
		
		Map<String, Object> replyInfo = new HashMap<String, Object>();
		replyInfo.put("v_hpzl", hpzl);  
		replyInfo.put("v_hphm", hphm);  
		replyInfo.put("v_jkbj", "0");  
		// Sent as "0" here, while the licence violation query sends "1".
		replyInfo.put("v_clbj", "0");  
		replyInfo.put("pagenum", 0);  
		replyInfo.put("pagesize", 0);
		
		// 格式化请求数据格式
		String replyInfoJson = gson.toJson(replyInfo);
		
		serviceObj.curFzjg = fzjg;
		serviceObj.functionId = "X020"; // 机动车违章查询ID
		serviceObj.sendData = replyInfoJson;
		// 启动线程请求数据
		ServiceCall vehicleViolationService = new ServiceCall(self, serviceObj, MSG_DRIVER);
		vehicleViolationService.setCallback(vehicleViolationListener);
		vehicleViolationService.start();
	}
	
	
	/**
	 * 查询身份证记录
	 * 
	 * @param sfzmhm
	 */
	final void queryIdCardRecords(String yhdh, String fzjg, String sfzmhm) {
		ServiceObj serviceObj = new ServiceObj();
		IdCardRecordListener idCardRecordListener = new IdCardRecordListener(this, yhdh, sfzmhm);
		
		// ========= 封装发送参数 ================
		Map<String, Object> replyInfo = new HashMap<String, Object>();
		// Only the identity number is sent; unlike the violation queries, no paging fields are
		// sent.
		replyInfo.put("SFZMHM", sfzmhm);  
		// 格式化请求数据格式
		String replyInfoJson = gson.toJson(replyInfo);
		
		serviceObj.curFzjg = fzjg;
		serviceObj.functionId = "D010"; // 身份证记录ID
		serviceObj.sendData = replyInfoJson;
		// 启动线程请求数据
		ServiceCall idCardRecordService = new ServiceCall(self, serviceObj, MSG_DRIVER);
		idCardRecordService.setCallback(idCardRecordListener);
		idCardRecordService.start();
	}
	
	
	/**
	 * 查询机动车记录
	 * 
	 * @param hpzl
	 *            号牌种类
	 * @param hphm
	 *            号牌号码
	 */
	final void queryVehicleInfo(String yhdh, String fzjg, String hpzl, String hphm) {
		ServiceObj serviceObj = new ServiceObj();
		// This listener needs only the user and plate number, not the plate type.
		VehicleInfoListener vehicleInfoListener = new VehicleInfoListener(this, yhdh, hphm);
		
		// ========= 封装发送参数 ================
		Map<String, Object> replyInfo = new HashMap<String, Object>();
		replyInfo.put("HPZL", hpzl);  
		replyInfo.put("HPHM", hphm);  
		// 格式化请求数据格式
		String replyInfoJson = gson.toJson(replyInfo);

		serviceObj.curFzjg = fzjg;
		serviceObj.functionId = "V010"; // 机动车记录ID
		serviceObj.sendData = replyInfoJson;
		// 启动线程请求数据
		ServiceCall vehicleInfoService = new ServiceCall(self, serviceObj, MSG_DRIVER);
		vehicleInfoService.setCallback(vehicleInfoListener);
		vehicleInfoService.start();
	}
	

	@Override
	public void onCreate() {
		// Must run before any showNotification call, which uses notificationManager and
		// notification.
		initNotification();
		gson = new Gson();
	}
	  
	@Override 
	public void onDestroy() { 
		super.onDestroy(); 
		System.out.println("Service:onDestroy");
	} 
	  
	@Override 
	public void onStart(Intent intent, int startId) { 
		// 开启线程处理请求数据
		PollingThread thread = new PollingThread(this);
	    thread.start();
	}
}
