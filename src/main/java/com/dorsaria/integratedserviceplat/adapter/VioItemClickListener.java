/*
 * Decides what a tap on a violation row does, based on userType and the row's status fields. For
 * "drv" rows it opens PayActivity for unpaid items whose JDSBH starts with "34" and shows a
 * message for any other prefix. For "veh" rows it shows a message, opens VioChuLi, or opens
 * PayActivity once the item is handled. Both payment paths pass FKJE and a ZNJ value that
 * AppUtils.decayValue computes from FKJE, the CLSJ time and the current time.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.vio.VioChuLi;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.pay.PayActivity;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.Date;
import java.util.Map;

class VioItemClickListener implements View.OnClickListener {
	private Map<String, String> item;
	private String userType;
	final VioListAdapter adapter;
	
    public VioItemClickListener(VioListAdapter adapter, Map item, String userType) {
        this.adapter = adapter;
        this.item = item;
        this.userType =userType;
    }
    
	@Override
	public void onClick(View v) {
		// 机动车驾驶人违法处理
		if(userType.equals("drv")) {		
			// This check runs before the prefix check, so a paid item never shows the message.
			if(item.get("JKBJ").equals("1")) // 已缴款的信息则不处理 
				return;
			// JDSBH needs at least two characters or substring throws; for example "340100"
			// passes, while "320100" shows the message.
			if(!item.get("JDSBH").substring(0, 2).equals("34")) // 非本省内处理不能加载交款业务
			{
				MessageDialogHelper helper = new MessageDialogHelper(adapter.context);
				helper.showMessage("\u6b64\u8fdd\u7ae0\u975e\u672c\u7701\u5185\u5904\u7406\u4e0d\u80fd\u529e\u7406\u4ea4\u7f5a\u6b3e\u4e1a\u52a1\uff0c\u8be6\u60c5\u54a8\u8be2\u8f66\u7ba1\u6240\uff01");
				return;
			}
			// A JKBJ other than "0" or "1" does nothing.
			if(item.get("JKBJ").equals("0")){ // 未缴款的	
				Intent intent = new Intent(adapter.context, PayActivity.class);
				intent.putExtra("TYPE", "3");
				intent.putExtra("FZJG", adapter.authority);
				intent.putExtra("ID", item.get("JDSBH"));
				intent.putExtra("C_WFXW", item.get("C_WFXW"));
				intent.putExtra("FKJE", item.get("FKJE"));
				// CLSJ must parse with the pattern yyyy-MM-dd HH:mm:ss; the current time ends the
				// interval that decayValue gets.
				intent.putExtra("ZNJ", AppUtils.decayValue(Double.valueOf(item.get("FKJE")), DateUtils.parseDate(item.get("CLSJ"), "yyyy-MM-dd HH:mm:ss"), new Date(System.currentTimeMillis())));

				adapter.context.startActivity(intent);
			}
		}
		
		// 机动车所有人违法处理
		if(userType.equals("veh")) {
			// The cases are checked in order: handled and paid returns; unhandled with WFJFS not
			// "0" shows the message (a missing WFJFS counts here); unhandled with WFJFS "0" opens
			// VioChuLi; handled and unpaid opens payment. For example, CLBJ "0" with WFJFS "3"
			// shows the message, and CLBJ "1" with JKBJ "0" goes to payment.
			if(item.get("CLBJ").equals("1") && item.get("JKBJ").equals("1")) // 已处理且已缴款不能再处理和交款
				return;
			if(!"0".equals(item.get("WFJFS"))&& !item.get("CLBJ").equals("1")) // 未处理且不为零
			{
				MessageDialogHelper helper = new MessageDialogHelper(adapter.context);
				helper.showMessage("\u6b64\u5904\u7f5a\u5206\u6570\u4e0d\u4e3a0\uff0c\u4e0d\u80fd\u81ea\u52a9\u5904\u7406\n\u5230\u4ea4\u8b66\u90e8\u95e8\u5904\u7406\u8fdd\u7ae0\u540e\u53ef\u5728\u6b64\u76f4\u63a5\u4ea4\u6b3e\u3002\n\u8be6\u60c5\u54a8\u8be2\u8f66\u7ba1\u6240\uff01");
			}
			else if(!item.get("CLBJ").equals("1") && "0".equals(item.get("WFJFS"))) { // 未处理且分数为0
				// VioChuLi gets the row's display and status fields plus type "infos" and drv_veh
				// "veh".
				Intent intent = new Intent(adapter.context, VioChuLi.class);
				intent.putExtra("TYPE", "3");
				intent.putExtra("FZJG", adapter.authority);
				intent.putExtra("type", "infos");
				intent.putExtra("drv_veh", "veh");
				intent.putExtra("JDSBH", item.get("JDSBH"));
				intent.putExtra("HPHM", item.get("HPHM"));
				intent.putExtra("WFDZ", item.get("WFDZ"));
				intent.putExtra("WFSJ", item.get("WFSJ"));
				intent.putExtra("C_WFXW", item.get("C_WFXW"));
				intent.putExtra("C_JKBJ", item.get("C_JKBJ"));
				intent.putExtra("C_CLBJ", item.get("C_CLBJ"));
				intent.putExtra("WFJFS", item.get("WFJFS"));
				intent.putExtra("FKJE", item.get("FKJE"));
				intent.putExtra("XH", item.get("XH"));
				
				adapter.context.startActivity(intent);
			}
			else if(item.get("CLBJ").equals("1") && item.get("JKBJ").equals("0")) { // 已处理未缴款的
				Intent intent = new Intent(adapter.context, PayActivity.class);
				intent.putExtra("TYPE", "3");
				intent.putExtra("FZJG", adapter.authority);
				intent.putExtra("ID", item.get("JDSBH"));
				intent.putExtra("C_WFXW", item.get("C_WFXW"));
				intent.putExtra("FKJE", item.get("FKJE"));
				intent.putExtra("ZNJ", AppUtils.decayValue(Double.valueOf(item.get("FKJE")), DateUtils.parseDate(item.get("CLSJ"), "yyyy-MM-dd HH:mm:ss"), new Date(System.currentTimeMillis())));

				adapter.context.startActivity(intent);
			}
		}
		
	
		
	}
}
