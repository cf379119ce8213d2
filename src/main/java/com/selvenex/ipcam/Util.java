/*
 * Static helpers for the camera cloud's HTTP API. Every request goes through call, which builds a
 * GET URL from name and value pairs and returns the body; callers then read "1" as success or
 * parse the body as JSON. Failures never throw out: an IOException becomes "", which fails the "1"
 * test or the JSON parse, so each helper gives its empty answer of false, an empty list, null or
 * 0. AlarmConfig travels as the JSON that json builds and getAlarmConfig reads back.
 */
package com.selvenex.ipcam;

import android.content.Context;
import android.os.StrictMode;

import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.selvenex.ipcam.act.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera cloud's client. Each call takes the server as "ip:port/app" and asks it over HTTP;
 * a call that fails answers as the server would have refused it.
 */
public class Util {
	static {
		// The screens call the cloud from their main thread, which Android refuses by default.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}

	public static boolean isConnect(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/** The phone serial the account is known by, or "" when the name or password is wrong. */
	public static String login(String server, String user, String password) {
		// The body is returned as it is, so a failed request also gives "", the same as a refused
		// login.
		return call(server, "login", "user", user, "password", password);
	}

	/** Whether the cloud knows this phone serial. */
	public static boolean login(String server, String phoneSerial) {
		return "1".equals(call(server, "login", "serial", phoneSerial));
	}

	/** The cameras of the account that the phone serial is logged in to. */
	public static List<VideoInfo> getVideoList(String server, String phoneSerial) {
		List<VideoInfo> videos = new ArrayList<VideoInfo>();
		try {
			// A body that is not a JSON array, including the "" of a failed request, lands in the
			// catch.
			JSONArray devices = new JSONArray(call(server, "devices", "serial", phoneSerial));
			for (int i = 0; i < devices.length(); i++) {
				JSONObject device = devices.getJSONObject(i);
				// Each device needs title, ddns and status; one missing key throws for the whole
				// list.
				videos.add(new VideoInfo(device.getString("title"), device.getString("ddns"), device.getInt("status")));
			}
		} catch (JSONException e) {
			// Devices added before the bad entry are dropped too, so the list is all or nothing.
			videos.clear();
		}
		return videos;
	}

	/** The camera's arming as the cloud keeps it, or null when it can't be had. */
	public static AlarmConfig getAlarmConfig(String server, String phoneSerial, String ddns) {
		try {
			JSONObject json = new JSONObject(call(server, "alarmconfig", "serial", phoneSerial, "ddns", ddns));
			AlarmConfig config = new AlarmConfig();
			config.setStatus(json.getInt("status"));
			JSONArray days = json.getJSONArray("days");
			for (int day = 0; day < 7; day++) {
				for (int hour = 0; hour < 24; hour++) {
					// days must hold 7 strings of at least 24 characters each; only '1' marks an
					// hour as scheduled, any other character leaves it off.
					config.setScheduled(day, hour, days.getString(day).charAt(hour) == '1');
				}
			}
			return config;
		} catch (JSONException e) {
			return null;
		}
	}

	public static boolean setAlarmConfig(String server, String phoneSerial, String ddns, AlarmConfig config) {
		// The config goes as a single query value, the text of json(config), which call
		// URL-encodes.
		return "1".equals(call(server, "alarmconfig", "serial", phoneSerial, "ddns", ddns, "config", json(config)));
	}

	/** Puts the page's records into records, each as its "show" text; the count of all records. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static int getAlarmList(String server, String ddns, List records, int page, int pageSize) {
		try {
			// page and pageSize are sent as given; records gets only this page's rows and is not
			// cleared first.
			JSONObject json = new JSONObject(call(server, "alarms", "ddns", ddns, "page", String.valueOf(page), "size",
					String.valueOf(pageSize)));
			JSONArray rows = json.getJSONArray("rows");
			for (int i = 0; i < rows.length(); i++) {
				Map<String, String> record = new HashMap<String, String>();
				// Each record's show text is the row's time, two spaces, then its text.
				record.put("show", rows.getJSONObject(i).getString("time") + "  " + rows.getJSONObject(i).getString("text"));
				records.add(record);
			}
			// The count comes from total, not from rows, so it can exceed what was added; on a
			// parse error the result is 0, though rows read before the error stay in records.
			return json.getInt("total");
		} catch (JSONException e) {
			return 0;
		}
	}

	public static boolean clearAlarmList(String server, String ddns) {
		return "1".equals(call(server, "alarms/clear", "ddns", ddns));
	}

	/** The arming as the cloud and the device read it: the status and each day's 24 hours as 0s and 1s. */
	static String json(AlarmConfig config) {
		// Day 0 first, each day's hours 0 to 23 as characters, so getAlarmConfig reads the same
		// grid back.
		JSONArray days = new JSONArray();
		for (int day = 0; day < 7; day++) {
			StringBuilder hours = new StringBuilder();
			for (int hour = 0; hour < 24; hour++) {
				hours.append(config.isScheduled(day, hour) ? '1' : '0');
			}
			days.put(hours.toString());
		}
		try {
			return new JSONObject().put("status", config.getStatus()).put("days", days).toString();
		} catch (JSONException e) {
			// put only throws for a null name or a non-finite number, neither of which occurs
			// here, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/** GET http://server/path?name=value...: the reply's body, or "" when there is none. */
	static String call(String server, String path, String... namesAndValues) {
		// server is used as it is, so it must be host:port/app with no scheme; path follows after
		// a slash.
		StringBuilder url = new StringBuilder("http://").append(server).append('/').append(path);
		try {
			// namesAndValues must come in pairs, or the value read at i + 1 runs past the end; for
			// ("ddns", "d", "page", "2") the query is ?ddns=d&page=2, with values encoded and
			// names not, and a null value sent as "null".
			for (int i = 0; i < namesAndValues.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(namesAndValues[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), "UTF-8"));
			}
			// Any IOException here, including UnsupportedEncodingException from encode, becomes
			// "".
			return HttpUtils.fetch(url.toString());
		} catch (IOException e) {
			return "";
		}
	}
}
