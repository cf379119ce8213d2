/*
 * Opens DrvDetailInfo for the row bound at click time, passing its SFZMHM, XM and FZJG as extras.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.drv.DrvDetailInfo;

import java.util.Map;

class BindDriverItemClickListener implements View.OnClickListener { 

	final BindDriverAdapter owner;

	/**
	 * This is the holder bound together with this row, kept so the click can reach its badge.
	 */
	BindDriverHolder holder = null;

	Map<String, String> rowData;

	
	public BindDriverItemClickListener(BindDriverAdapter owner, BindDriverHolder holder, Map data) {
		this.owner = owner;
		this.holder = holder;
		this.rowData = data;
	}

	public void onClick(View v) {

       

        Intent it = new Intent(owner.context, DrvDetailInfo.class);
		it.putExtra("sfzmhm", rowData.get("SFZMHM"));  
		it.putExtra("xm", rowData.get("XM"));  
		it.putExtra("fzjg", rowData.get("FZJG"));
	
        // A visible unread badge is toggled off first, so the row no longer shows the mark once
        // its details have been opened.
        if (holder.swipeLayout != null && holder.swipeLayout.isShown()) {
        	holder.swipeLayout.toggle(true);
        }
        owner.context.startActivity(it);
         
	} 
}
