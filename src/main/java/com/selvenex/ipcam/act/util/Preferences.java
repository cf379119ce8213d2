/*
 * Wraps one private SharedPreferences file named "cloud" that holds string values; each put is
 * committed before it returns, so a get right after it sees the new value.
 */
package com.selvenex.ipcam.act.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The module's saved strings. */
public class Preferences {
	private final SharedPreferences prefs;

	public Preferences(Context context) {
		prefs = context.getSharedPreferences("cloud", Context.MODE_PRIVATE);
	}

	/** The value saved under key, or "" when there is none. */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit writes synchronously, so the value is stored when this method returns.
		prefs.edit().putString(key, value).commit();
	}
}
