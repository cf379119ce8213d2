/*
 * Reads an identifier for the phone through the Context it is given, trying the telephony id first
 * and the secure settings second.
 */
package com.dorsaria.integratedserviceplat.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The phone's identity as the requests carry it.
 */
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * The IMEI, or the Android id on a phone without one; never null.
	 */
	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing TelephonyManager counts the same as no IMEI, so the Android id is tried.
		String id = tm == null ? null : tm.getDeviceId();
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		// String.valueOf turns a null Android id into the text "null" rather than returning null.
		return String.valueOf(id);
	}
}
