/*
 * Builds reminder texts from the record values in infoMap: accumulated points, medical check date
 * and licence expiry for a driver, and inspection date, scrap date and unhandled violations for a
 * vehicle. Each check reads its last reminder state from the "drvGxsj" or "vehGxsj"
 * SharedPreferences and decides whether to produce text. It then writes the new state back and
 * raises a flag through AppUtils.saveFlag. Nothing to show comes back as null from
 * getPointsWarning and checkViolation but as "" from the date checks, so callers must handle both.
 * The checks share only stored keys and flags, so they can run in any order.
 */
package com.dorsaria.integratedserviceplat.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.Date;
import java.util.Map;

/**
 * 驾驶人档案提醒
 */
public class DriverRecordReminder {
	private Context context;
	/**
	 * Read by key (SFZMHM, LJJF, CFRQ, SYRQ, YXQZ, HPZL, HPHM, QZBFQZ); a missing key yields null,
	 * which becomes the text "null" inside pref keys or goes straight into parsing and date calls.
	 */
	private Map<String,String> infoMap;
	
	public DriverRecordReminder(Context context,Map<String,String> infoMap){
		this.context = context;
		this.infoMap = infoMap;
	}
	
	/**
	 * 读取本地保存驾驶人信息数据
	 * @param key
	 * @return
	 */
	private String readDriverPref(String key) {
		// Driver keys are SFZMHM plus a suffix such as LJJF, CFRQ, SYRQ or YXQZ; an absent entry
		// reads as "", which the callers treat as never reminded before.
		SharedPreferences prefs = context.getSharedPreferences("drvGxsj",
				Context.MODE_PRIVATE);
		String data = prefs.getString(key, "");
		return data;
	}
	
	/**
	 * 读取本地保存段车辆检验信息数据
	 * @return
	 */
	private String readVehiclePref(String hpzl,String hphm,String type) {
		SharedPreferences prefs = context.getSharedPreferences("vehGxsj",
				Context.MODE_PRIVATE);
		// The key is the plain concatenation of the three parts, e.g. hpzl "A", hphm "B", type
		// "SUR" gives "ABSUR".
		String data = prefs.getString(hpzl+hphm+type, "");
		return data;
	}
	
	/**
	 * 保存驾驶人提醒标志到本地
	 * @param sfzmhm
	 * @param flag
	 */
	private void saveDriverFlag(String sfzmhm,int flag) {
		// Every driver check sets the same SFZMHM+"DRVINFO" flag to 1, so the flag records only
		// that some driver reminder was raised, not which one.
		AppUtils.saveFlag(context, sfzmhm+"DRVINFO", flag);
	}
	
	/**
	 * 保存驾驶人档案到本地
	 * @param data
	 * @param key
	 */
	private void saveDriverPref(String data, String key) {
		SharedPreferences prefs = context.getSharedPreferences("drvGxsj",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = prefs.edit();
		// commit() writes synchronously, so a later read in the same run already sees the new
		// value.
		prefs.edit().putString(key, data).commit();
		editor1.commit();
	}
	
	/**
	 * 保存车辆检验数据到本地
	 * @param data
	 * @param hpzl
	 * @param hphm
	 * @param type
	 */
	private void saveVehiclePref(String data,String hpzl,String hphm,String type) {
		SharedPreferences prefs = context.getSharedPreferences("vehGxsj",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = prefs.edit();
		prefs.edit().putString(hpzl+hphm+type, data).commit();
		editor1.commit();
	}
	
	/**
	 * 保存车辆提醒标志到本地
	 * @param hphm
	 * @param flag
	 */
	private void saveVehicleFlag(String hphm,int flag) {
		AppUtils.saveFlag(context, hphm+"VEHINFO", flag);
	}
	
	
	/**
	 * 获取驾驶人积分信息
	 * @return
	 */
	public String getPointsWarning(){
		// Example: LJJF "10" with stored "10" returns null; stored "9" or nothing stored gives the
		// near-limit message and stores "10".
		String oldValue = this.readDriverPref(infoMap.get("SFZMHM")+"LJJF");
		String oldCfrq = this.readDriverPref(infoMap.get("SFZMHM")+"CFRQ");
		String cfrq = infoMap.get("CFRQ");
		// Now, in this format, is what gets stored as the last reminder date and what the AppUtils
		// date helpers compare against.
		String newDate = DateUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
		
		String str = null;
		// Throws NumberFormatException if LJJF is missing or not numeric. Only values 9 to 11 or
		// 12 and above can produce a message; any other value returns null.
		Integer currentValue = Integer.parseInt(infoMap.get("LJJF"));
		if (9<=currentValue && currentValue<12){
			if(TextUtils.isEmpty(oldValue)){
				str = "您的累计计分为"+currentValue+"分，处于临界状态，请注意不要超分！";
			} else{
				if(currentValue != Integer.parseInt(oldValue))
					str="您的累计计分为"+currentValue+"分，处于临界状态，请注意不要超分！";
			}
			// The flag is set even when no message is returned; the value is stored, so the same
			// value is not reported again.
			saveDriverFlag(infoMap.get("SFZMHM"),1);
			this.saveDriverPref(String.valueOf(currentValue), infoMap.get("SFZMHM")+"LJJF");
			
		}else if (currentValue >= 12){
			if(TextUtils.isEmpty(oldCfrq)){
				str = "您的累计计分为"+currentValue+"分，已经超分，请尽快处理！";
				this.saveDriverPref(newDate, infoMap.get("SFZMHM")+"CFRQ");
			}else{
				// From 12 on, the reminder repeats only when daysBetween reports 7 or more since the
				// stored date, and the stored date then moves to now.
				long days = AppUtils.daysBetween(oldCfrq, newDate);
				if(days >= 7){
					str = "您的累计计分为"+currentValue+"分，已经超分，请尽快处理！";
					this.saveDriverPref(newDate, infoMap.get("SFZMHM")+"CFRQ");
				}
			}
			saveDriverFlag(infoMap.get("SFZMHM"),1);
		}
		return str;
	}
	
	/**
	 * 机动车未处理违法提醒
	 */
	public String checkViolation(String json,String hpzl,String hphm,String type,int count){
		// Text is due when nothing is stored or the stored value differs from type; e.g. stored
		// "2" with type "3" reports count, stored "3" with type "3" returns null. type must not be
		// null, since equals is called on it.
		String sur = this.readVehiclePref(hpzl, hphm, "SUR");
		String plate,ret = null;
		if(TextUtils.isEmpty(sur)){
			plate = "您有"+count+"条违法未处理，请尽快处理，以免影响车辆年检！";
			ret = plate;
			// Unlike the other flags, this one stores count itself under hpzl+hphm+"SURINFO".
			AppUtils.saveFlag(context, hpzl+hphm+"SURINFO", count);
		} else{
			if(!type.equals(sur)){
				plate = "您有"+count+"条违法未处理，请尽快处理，以免影响车辆年检！";
				ret = plate;
				AppUtils.saveFlag(context, hpzl+hphm+"SURINFO", count);
			}
		}
		// type is saved in every branch, so repeating the call with the same type stays quiet.
		this.saveVehiclePref(type, hpzl, hphm, "SUR");
		return ret;
	}
	
	
	/**
	 * 获取驾驶人体检信息
	 * @return 体检过期提醒
	 */
	public String getInspectionWarning(){
		String str = "";
		String oldValue = this.readDriverPref(infoMap.get("SFZMHM")+"SYRQ");
		String syrq = infoMap.get("SYRQ");
		String newDate = DateUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
		
		// Only results 1 and -1 produce text; any other result leaves the empty string.
		int ret = AppUtils.compareDateRange(oldValue, newDate, syrq);
		switch (ret) {
		case 1:
			long days = AppUtils.daysBetween(newDate, syrq);
			str = "距离您的体检日期还有"+days+"天，请于"+syrq+"前完成体检！";
			// Only the upcoming case stores now as the last reminder date; the overdue case leaves
			// it, so the overdue text is built again whenever the helper returns -1.
			this.saveDriverPref(newDate, infoMap.get("SFZMHM")+"SYRQ");
			saveDriverFlag(infoMap.get("SFZMHM"),1);
			break;
		case -1:
			str = "您的体检日期已经逾期！体检日期为"+syrq+"。";
			saveDriverFlag(infoMap.get("SFZMHM"),1);
			break;
		case 0:
			break;
		default:break;
		}
		return str;
	}
	
	/**
	 * 获取驾驶人证件过期信息
	 * @return 证件过期提醒
	 */
	public String getLicenseWarning(){
		String str = "";
		String oldValue = this.readDriverPref(infoMap.get("SFZMHM")+"YXQZ");
		String syrq = infoMap.get("YXQZ");
		String newDate = DateUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
		
		// Same flow as getInspectionWarning, with YXQZ as both the stored key suffix and the
		// target date.
		int ret = AppUtils.compareDateRange(oldValue, newDate, syrq);
		switch (ret) {
		case 1:
			long days = AppUtils.daysBetween(newDate, syrq);
			str = "距离您的驾驶证有效期止还有"+days+"天，请于"+syrq+"前完成换证！";
			this.saveDriverPref(newDate, infoMap.get("SFZMHM")+"YXQZ");
			saveDriverFlag(infoMap.get("SFZMHM"),1);
			break;
		case -1:
			str = "您的驾驶证已经逾期！换证有效期止为"+syrq+"。";
			saveDriverFlag(infoMap.get("SFZMHM"),1);
			break;
		case 0:
			break;
		default:break;
		}
		return str;
	}
	
	
	/**
	 * 获取车辆检验信息
	 * @return 车辆检验提醒
	 */
	public String getVehicleInspectionWarning(){
		String str = "";
		String oldValue = this.readVehiclePref(infoMap.get("HPZL"), infoMap.get("HPHM"), "YXQZ");
		String syrq = infoMap.get("YXQZ");
		String newDate = DateUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
		
		int ret = AppUtils.compareDateRange(oldValue, newDate, syrq);
		switch (ret) {
		case 1:
			long days = AppUtils.daysBetween(newDate, syrq);
			str = "距离您的车辆检验有效期止还有"+days+"天，请于"+syrq+"前完成检验！";
			this.saveVehiclePref(newDate, infoMap.get("HPZL"), infoMap.get("HPHM"), "YXQZ");
			// The flag key becomes HPZL+HPHM+"VEHINFO", the same one getScrapWarning sets.
			saveVehicleFlag(infoMap.get("HPZL")+infoMap.get("HPHM"),1);
			break;
		case -1:
			str = "您的车辆检验已经逾期！车辆检验有效期止为"+syrq+"。";
			saveVehicleFlag(infoMap.get("HPZL")+infoMap.get("HPHM"),1);
			break;
		case 0:
			break;
		default:break;
		}
		return str;
	}
	
	
	/**
	 * 获取车辆报废信息
	 * @return 车辆报废提醒
	 */
	public String getScrapWarning(){
		String str = "";
		String oldValue = this.readVehiclePref(infoMap.get("HPZL"), infoMap.get("HPHM"), "QZBFQZ");
		String syrq = infoMap.get("QZBFQZ");
		String newDate = DateUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
		
		// Same flow as the vehicle inspection check, with QZBFQZ as both the stored key and the
		// target date.
		int ret = AppUtils.compareDateRange(oldValue, newDate, syrq);
		switch (ret) {
		case 1:
			long days = AppUtils.daysBetween(newDate, syrq);
			str = "距离您的车辆强制报废期还有"+days+"天，车辆将于"+syrq+"后报废！";
			this.saveVehiclePref(newDate, infoMap.get("HPZL"), infoMap.get("HPHM"), "QZBFQZ");
			saveVehicleFlag(infoMap.get("HPZL")+infoMap.get("HPHM"),1);
			break;
		case -1:
			str = "您的车辆已经过了强制报废期！强制报废期为"+syrq+"。";
			saveVehicleFlag(infoMap.get("HPZL")+infoMap.get("HPHM"),1);
			break;
		case 0:
			break;
		default:break;
		}
		return str;
	}
}
