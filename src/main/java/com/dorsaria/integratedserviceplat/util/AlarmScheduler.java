/*
 * Starts and stops a repeating, inexact wall-clock alarm that wakes the device and starts a
 * service with a given action. Both methods build the same Intent with request code 0, so cancel
 * matches the PendingIntent made by scheduleRepeating only when it gets the same class and action.
 */
package com.dorsaria.integratedserviceplat.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {
	/***
	 * @param context
	 * @param cls   以该对象中的类作为闹钟所执行的服务
	 * @param str	服务执行的操作 action
	 */
	public static void scheduleRepeating(Context context, int everySecond, Class<?> cls,String str) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, cls);
		i.setAction(str);
		PendingIntent pi = PendingIntent.getService(context, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The first trigger is now. The interval everySecond * 1000 is computed in int arithmetic,
		// so values above 2147483 overflow.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				everySecond * 1000, pi);
	}

	/***
	 * 关闭闹钟
	 * @param context
	 * @param cls
	 * @param str
	 */
	public static void cancel(Context context, Class<?> cls, String str) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, cls);
		i.setAction(str);
		PendingIntent pi = PendingIntent.getService(context, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}
}
