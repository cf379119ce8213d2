/*
 * Handles taps on the business menu list by loading the activity named in the tapped item through
 * reflection and starting it. Three listed modules are blocked behind a toast unless the current
 * user's SMBJ is "1".
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {
	final DrvBusinessMainActivity activity;

	BusinessItemClickListener(DrvBusinessMainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void onItemClick(AdapterView<?> arg0, View view,
			int position, long arg3) {
		// Each item must be a String array of at least four entries: index 0 goes out as the
		// "type" extra and index 3 is the class path.
		String[] str = (String[]) ((Adapter) arg0.getAdapter())
				.getItem(position);
		if (!str[3].isEmpty()) {
			try {
				// these modules are only open to users with real-name verification (SMBJ == "1")
				if ((!(str[3].equals("business.DrvCredentialsBusiness"))) && !(str[3].equals("business.DrvBusinessSel")) && !(str[3].equals("business.DrvLxfsUpdate")) ||IntegratedApp.getInstance().getCurrentUser().getSMBJ().equals("1") ){
					// For example "business.DrvBusinessSel" becomes
					// com.dorsaria.integratedserviceplat.activitys.business.DrvBusinessSel; an
					// unknown name only prints a stack trace.
					String strCls = "com.dorsaria.integratedserviceplat.activitys."+str[3];
					Class<?> cls =  (Class<?>)Class.forName(strCls);
					Intent intent = new Intent(this.activity.activity, cls);
		          	intent.putExtra("type",str[0]);
		          	this.activity.activity.startActivity(intent);
		        } else {
		        	Toast.makeText(this.activity.activity, "此模块需要实名认证后才可使用！", Toast.LENGTH_SHORT).show();
		        }
			} catch (ClassNotFoundException mE) {
				mE.printStackTrace();
			}
		} else {
			Toast.makeText(this.activity.activity, "功能待实现！", Toast.LENGTH_LONG).show();
		}
	}
}
