/*
 * Static helpers used across the app: whole-day arithmetic and day-range bucketing over
 * "yyyy-MM-dd HH:mm:ss" strings, bitmap scaling and JPEG encoding, device and network lookups,
 * string masking and extraction, regex input checks, and integer flags kept in the private
 * "hasRead" preferences file. The class holds no state of its own. The only data its methods share
 * is that preferences file, which saveFlag writes and getIntPref, getVehicleCount and
 * getRecordCount read. compareDateRange builds on getDaysBucket, and maskEnd builds on
 * replaceSegment.
 */
package com.dorsaria.integratedserviceplat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class AppUtils {
	/**
	 * 超过15天的天数乘以分值再按3%计算衰减分数，结果不超过原分值。
	 */
	public static double decayValue(double savedPoints,Date timeStart,Date timeEnd){
		double ret = 0;
		// Counts whole days, truncated by integer division, then subtracts a 15-day grace period.
		// For example, 20 days gives factor 5, and with 100 saved points the decay is 100 × 5 ×
		// 0.03 = 15. At 15 days or fewer, or when timeEnd precedes timeStart, the result stays 0.
		long factor = (timeEnd.getTime() - timeStart.getTime()) / (1000 * 60 * 60 * 24) - 15;
		if (factor > 0){
			ret = PreciseMath.multiply2(PreciseMath.multiply2(savedPoints, factor), 0.03);
			// Caps the decay at the saved value. For positive points this applies from factor 34
			// on, since 34 × 0.03 = 1.02 times the points would exceed it.
			if (ret >= savedPoints)
				ret = savedPoints;
		}
		return ret;
	}
	public static int getVehicleCount(Context applicationContext, String vType) {
		// Adds the counters stored under vType + "VEHINFO" and vType + "SURINFO"; a key never
		// saved counts as 0.
		return getIntPref(applicationContext, vType + "VEHINFO")
				+ getIntPref(applicationContext, vType + "SURINFO");
	}
	public static int getRecordCount(Context applicationContext, String vType) {
		// Follows the same pattern as getVehicleCount, using the "DRVINFO" and "VIOINFO" suffixes.
		return getIntPref(applicationContext, vType + "DRVINFO")
				+ getIntPref(applicationContext, vType+ "VIOINFO");
	}
	/**
	 * 比较dateToCompare和balanceTime相对today所处的天数区间；
	 * 
	 * @param dateToCompare
	 *            待比较
	 * @param balanceTime
	 *            结算日期
	 * @param today
	 *            系统日期
	 * @return -1: today 早于 balanceTime 0: dateToCompare 与 balanceTime
	 *         处于同一天数区间 1: 其他情况
	 */
	public static int compareDateRange(String dateToCompare,
			String balanceTime, String today) {
		int ret=0;
		if (TextUtils.isEmpty(dateToCompare)){
			Date balanceDate =DateUtils.parse(balanceTime,
					"yyyy-MM-dd HH:mm:ss");
			Date systemDate = DateUtils.parse(
					today, "yyyy-MM-dd HH:mm:ss");
			int daysBucket=getDaysBucket(systemDate,balanceDate);
			// A bucket of -1 (today before the balance date) gives -1, as documented above; 0 (90
			// days or more after) gives 0. Any other bucket maps to 1.
			ret = daysBucket == -1 ? -1 : (daysBucket == 0 ? 0 : 1);
		} 
		else{
			// With a comparison date, the result is 0 when it falls in the same bucket as the
			// balance date relative to today. For example, a balance 40 days back and a comparison
			// 35 days back both land in bucket 60 and give 0, while 40 and 20 days (buckets 60 and
			// 30) give 1. Two dates both 90 or more days back share bucket 0 and also give 0.
			Date dateTocompare = DateUtils.parse(dateToCompare,
					"yyyy-MM-dd HH:mm:ss");
			Date balanceDate =DateUtils.parse(balanceTime,
					"yyyy-MM-dd HH:mm:ss");
			Date systemDate = DateUtils.parse(
					today, "yyyy-MM-dd HH:mm:ss");
			int ret1=getDaysBucket(systemDate,balanceDate);
			int ret2=getDaysBucket(systemDate,dateTocompare);
			
			// A balance date later than today yields -1 whatever the comparison date is.
			if (ret1 == -1)
				ret = -1;
			else if (ret1 == ret2)
				ret = 0;
			else
				ret = 1;
		}
		return ret;
	}

	/***
	 * 以90天,60天,30天,15天，5天为界返回天数区间；begin早于end返回-1，满90天返回0
	 */
	public static int getDaysBucket(Date begin, Date end){
		int result = -1;
		// An end after begin gives -1. Equal instants fall through to the else branch with 0 days,
		// which is bucket 5.
		if(begin.before(end)){
			result = -1;
		}
		else{
			// Whole days from end back to begin, truncated. Each bucket is the upper bound of its
			// range: 20 days lies in [15, 30) and returns 30, 4 days returns 5, and 90 or more
			// returns 0.
			long daysBetween = (begin.getTime() - end.getTime()) / (1000 * 60 * 60 * 24);
			if (60<= daysBetween && daysBetween < 90)
			{
				result = 90;
			}
			else if (30<= daysBetween && daysBetween < 60)
			{
				result = 60;
			}
			else if (15<= daysBetween && daysBetween < 30)
			{
				result = 30;
			}
			else if (5<= daysBetween && daysBetween < 15)
			{
				result = 15;
			}
			else if (daysBetween < 5 )
			{
				result = 5;
			}
			else
			{
				result = 0;
			}
		}
		return result;
	}
	public static Bitmap scaleBitmap(Bitmap source, int maxSide) {
		int w = source.getWidth();
		int h = source.getHeight();
		Bitmap temp = null;

		// A bitmap already within maxSide on both sides is returned as the same instance.
		if (w > maxSide || h > maxSide) {
			double rate1, rate2;

			// Both rates reduce to maxSide divided by the longer side (for w ≥ h, maxSide × (h/w)
			// / h = maxSide / w), so the aspect ratio is kept. For example, 2000×1000 with maxSide
			// 1000 scales by 0.5 to 1000×500.
			if (w >= h) {
				rate2 = maxSide * ((float) h / w) / h;
				rate1 = (float) maxSide / w;
			} else {
				rate2 = (float) maxSide / h;
				rate1 = maxSide * ((float) w / h) / w;
			}

			Matrix matrix = new Matrix();
			matrix.preScale((float) rate1, (float) rate2);
			temp = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);

		} else
			temp = source;
		Log.i("宽", temp.getWidth()+"");
		Log.i("高", temp.getHeight()+"");
		return temp;
	}
	/**
	 * 获取本地IP地址
	 */
	public static String getLocalIp() {
		// Returns the first non-loopback IPv4 address in interface enumeration order. It returns
		// "" when there is none or the interfaces cannot be listed.
		String ipaddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements()) {
				// 得到每一个网络接口绑定的所有ip
				Enumeration<InetAddress> ads = en.nextElement()
						.getInetAddresses();
				// 遍历每一个接口绑定的所有ip
				while (ads.hasMoreElements()) {
					InetAddress ad = ads.nextElement();
					// 只取非回环的ipv4地址
					if (!ad.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(ad
									.getHostAddress())) {
						ipaddress = ad.getHostAddress().toString();

						if (ipaddress.length() > 15) {
							ipaddress = "";
						}
						return ipaddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("getLocalIpAddress", ex.toString());
		}
		return "";
	}

	/**
	 * 取得当前移动设备的相关参数信息
	 */
	public static String getDeviceInfo(Context context) {
		String strInfo = "";

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Each TelephonyManager getter becomes one "Name = value" line. A getter returning null
		// appears as the text "null" through string concatenation.
		strInfo += "DeviceId(IMEI) = " + tm.getDeviceId() + "\n";
		strInfo += "DeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion()
				+ "\n";
		strInfo += "Line1Number = " + tm.getLine1Number() + "\n";
		strInfo += "NetworkCountryIso = " + tm.getNetworkCountryIso() + "\n";
		strInfo += "NetworkOperator = " + tm.getNetworkOperator() + "\n";
		strInfo += "NetworkOperatorName = " + tm.getNetworkOperatorName()
				+ "\n";
		strInfo += "NetworkType = " + tm.getNetworkType() + "\n";
		strInfo += "PhoneType = " + tm.getPhoneType() + "\n";
		strInfo += "SimCountryIso = " + tm.getSimCountryIso() + "\n";
		strInfo += "SimOperator = " + tm.getSimOperator() + "\n";
		strInfo += "SimOperatorName = " + tm.getSimOperatorName() + "\n";
		strInfo += "SimSerialNumber = " + tm.getSimSerialNumber() + "\n";
		strInfo += "SimState = " + tm.getSimState() + "\n";
		strInfo += "SubscriberId(IMSI) = " + tm.getSubscriberId() + "\n";
		strInfo += "VoiceMailNumber = " + tm.getVoiceMailNumber() + "\n";

		return strInfo;
	}
	/**将字符串最后四位替换为*
	 */
	public static String maskEnd(String string){
		// For example, "13812345678" becomes "1381234****". Strings of four characters or fewer
		// come back unchanged, because replaceSegment requires the length to exceed the count.
		return replaceSegment(string, "*", -4, 4);
	}

	/**
	 * 截取两个指定字符串之间的字符串，不含指定字符串时原样返回
	 * @param str1 要截取的内容范围
	 * @param flag 指定字符串一
	 */
	public static String extractBetween(String str1, String flag) {
		// Returns the text between the first and second occurrence of flag. For example,
		// "x$$$notice$$$y" with "$$$" gives "notice", while a single occurrence gives "".
		String str2 = str1;
		if (str1.contains(flag)) {
			// 截取第一个flag后面的字符串
			str1 = str1.substring(str1.indexOf(flag) + flag.length());
			// 判断该字符串中是否还有flag
			if (str1.contains(flag)) {
				str2 = str1.substring(0, str1.indexOf(flag));
			} else {
				str2 = "";
			}
		}
		return str2;
	}
	/**
	 * 屏蔽字符串中指定位置和数量的字符
	 * 
	 * @param orig
	 *            原始字符串
	 * @param str
	 *            附加显示串的字符
	 * @param startOffsetFromZero
	 *            从0到开始的偏移量，负值意指偏移字符串长度
	 * @param offset
	 *            屏蔽的字符数
	 * @return 屏蔽结果字符串
	 */
	public static String replaceSegment(String orig, String str,
			int startOffsetFromZero, int offset) {
		String temp_orig = "";
		// Strings no longer than offset, or a start at or past the end, are returned unchanged.
		if (orig.length() > offset && startOffsetFromZero < orig.length()) {
			// A negative start counts back from the end. For example, "abcdef" with "*", start 1
			// and count 2 gives "a**def", and start -4 with count 2 gives "ab**ef". The masked
			// span must lie inside the string, or substring throws
			// StringIndexOutOfBoundsException.
			int startPos = startOffsetFromZero >= 0 ? startOffsetFromZero : orig
					.length() + startOffsetFromZero;
			StringBuffer buf = new StringBuffer(temp_orig);
			buf.append(orig.substring(0, startPos));
			for (int i = 0; i < offset; i++)
				buf.append(str);
			buf.append(orig.substring(startOffsetFromZero >= 0 ? startOffsetFromZero
					+ offset
					: orig.length() + startOffsetFromZero + offset));

			temp_orig = buf.toString();
		} else {
			temp_orig = orig;
		}

		return temp_orig;
	}

	/*
	 * 将状态标志保存在本地
	 */
	public static void saveFlag(Context context, String key, int storeKeyValue) {
		// Every flag lives in the private "hasRead" file that getIntPref reads. commit writes
		// synchronously on the calling thread.
		SharedPreferences shared = context.getSharedPreferences("hasRead", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		shared.edit().putInt(key, storeKeyValue).commit();
		editor.commit();
	}

	/**
	 * 取本地存储的key值状态
	 */
	public static int getIntPref(Context context, String key) {
		SharedPreferences shared = context.getSharedPreferences("hasRead", Context.MODE_PRIVATE);
		// A key never stored reads as 0.
		return shared.getInt(key, 0);
	}

	public static void setUpperCaseFilter(EditText edit) {
		// setFilters replaces the whole filter array, so a filter set earlier, such as a length
		// limit, is dropped.
		edit.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isValidMobile(String mobile) {
		// trim is used only for the emptiness test. The regex runs on the untrimmed value, so
		// surrounding spaces fail the match. A null argument throws at trim; the same holds for
		// the validators below.
		if (!TextUtils.isEmpty(mobile.trim())) {
			// Requires exactly 11 digits: a leading 1, then 3, 4, 5 or 8, then nine more digits.
			String strPattern = "^[1]{1}[3458]{1}[[0-9]]{9}$";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(mobile);

			return m.matches();
		} else {
			return false;
		}
	}

	/**
	 * 验证中文正则
	 */
	public static boolean isChineseName(String value) {
		if (!TextUtils.isEmpty(value.trim())) {
			// Every character must lie in U+4E00–U+9FA5. Whitespace-only input is rejected by the
			// emptiness test before matching.
			String strPattern = "^[\u4E00-\u9FA5]{0,}$";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(value);

			return m.matches();
		} else {
			return false;
		}
	}

	/**
	 * 验证邮箱格式
	 */
	public static boolean isValidEmail(String email) {
		if (!TextUtils.isEmpty(email.trim())) {
			// matches() requires the whole string to fit. That means word characters optionally
			// joined by -, + or ., then @, then a domain with at least one dot-separated suffix.
			String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(email);

			return m.matches();
		} else {
			return false;
		}
	}

	/**
	 * 验证密码 (6-20位字母，数字或下划线)
	 */
	public static boolean isValidPassword(String pwd) {
		if (!TextUtils.isEmpty(pwd.trim())) {
			// Allows 6 to 20 characters drawn only from letters, digits and underscore.
			String strPattern = "^\\w{6,20}+$";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(pwd);

			return m.matches();
		} else {
			return false;
		}
	}

	/**
	 * 验证用户名
	 */
	public static boolean isValidUsername(String username) {
		if (!TextUtils.isEmpty(username.trim())) {
			// The lookaheads reject a leading or trailing underscore. The body allows 3 to 15
			// letters, digits, underscores or characters in U+4E00–U+9FA5.
			String strPattern = "^(?!_)(?!.*?_$)[a-zA-Z0-9_\u4e00-\u9fa5]{3,15}+$";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(username);

			return m.matches();
		} else {
			return false;
		}
	}
	/**
	 * 判断SD卡是否已经装载
	 */
	public static boolean isSdCardMounted() {
		String sdStatus = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount reports false.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	/**
	 * 将Bitmap转换成JPEG字节数组
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Uses the maximum JPEG quality. JPEG output carries no alpha channel.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bputFile = baos.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, so the array already taken stays
			// valid.
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bputFile;
	}

	/**
	 * 取字符串后六位码
	 */
	public static String lastSixChars(String v) {
		if (v.length() <= 6)
			return v;
		// For example, "ABC1234567" yields "234567".
		return v.substring(v.length() - 6, v.length());
	}
	   /**
     * 去掉18位身份证号的第7、8位和最后一位
     */
    public static String maskIdCard(String idCard) {
    	String certificateNumber=idCard;
		 // Only an 18-character value changes. It keeps indices 0–5 and 8–16, giving 15
		 // characters, so positions 7 and 8 are indices 6 and 7, and the last is index 17. Other
		 // lengths are returned unchanged.
		 if(certificateNumber.length()==18){
				String front=certificateNumber.substring(0, 6);
				String after=certificateNumber.substring(8,17);
				certificateNumber=front+after;
		 }
		return certificateNumber;
    }
	/**
	 * 计算两个日期之间的天数差
	 * @param timeStart 开始时间
	 * @param timeEnd  结束时间
	 * @return 天数差
	 */
	public static long daysBetween(String timeStart, String timeEnd) {
		long days = 0;
		Date startDate = DateUtils.parse(
				timeStart, "yyyy-MM-dd HH:mm:ss");// 开始时间
		Date desDate = DateUtils.parse(timeEnd,
				"yyyy-MM-dd HH:mm:ss");// 结束时间
		// Integer division truncates toward zero, so 47 hours counts as 1 day, and an end before
		// start gives a negative count.
		days = (desDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);// 换算天数差
		return days;
	}
}
