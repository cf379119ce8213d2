/*
 * Handles a tap on a bound-vehicle row: hides the row's unread badge if it is shown, then opens
 * VehDetailInfo with the row's HPZL, HPHM and FZJG values as the hpzl, hphm and fzjg extras.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.veh.VehDetailInfo;

import java.util.Map;

class BindVehicleClickListener implements View.OnClickListener {
	BindVehicleViewHolder holder =null;
	Map<String, String> item;
	
	final BindVehicleAdapter adapter;
	
    public BindVehicleClickListener(BindVehicleAdapter adapter, BindVehicleViewHolder holder,Map item) {
        this.adapter = adapter;
        this.holder = holder;	
        this.item = item;
    }
    
	@Override
	public void onClick(View v) {  
		// Only a shown badge is toggled, so tapping a row with no unread mark does not show one.
		if(holder.unreadView !=null && holder.unreadView.isShown()){  
			holder.unreadView.toggle(true);
		} 		
		
		Intent intent = new Intent(adapter.context, VehDetailInfo.class);
		intent.putExtra("hpzl", item.get("HPZL"));
		intent.putExtra("hphm", item.get("HPHM"));
		intent.putExtra("fzjg", item.get("FZJG"));
		
		adapter.context.startActivity(intent);
	}
}
