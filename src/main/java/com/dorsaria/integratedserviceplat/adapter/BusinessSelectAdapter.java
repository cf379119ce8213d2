/*
 * Shows a list of driver business records, each a string map, in drv_business_sel_item rows cached
 * through a BusinessSelectHolder. getView derives a title from C_YWYY, fills fixed text fields,
 * shows or hides five optional table rows by whether their value is empty, and shows a tip when
 * the record awaits payment. Each bind attaches a BusinessSelectClickListener carrying the row and
 * the derived title. Through the adapter, that listener also reads issuingOffice and forwards it
 * to the payment screen.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

import java.util.List;
import java.util.Map;

public class BusinessSelectAdapter extends BaseAdapter{
	private List<Map<String, String>> items = null;
	Context context;
	private LayoutInflater inflater;  
	
	/**
	 * Passed as FZJG to PayActivity by the click listener; it is set once, in the constructor.
	 */
	String issuingOffice;
 
	
	public BusinessSelectAdapter(List<Map<String, String>> items,Context context,
			String issuingOffice) 
	{  
		 	this.context=context;
		   this.issuingOffice=issuingOffice;
		   this.items = items;  
		   inflater = LayoutInflater.from(this.context); 
	} 	
 
	/**
	 * Item ids are positions, and getItem returns the row map itself.
	 */
	public int getCount() { 
		return items.size(); 
	} 

 
 	public Object getItem(int position) { 
 		return items.get(position); 
	} 

 
	public long getItemId(int position) { 
		return position; 
	} 
	 
	public View getView(final int position, View convertView, ViewGroup parent) {		
		final Map<String, String> entry = items.get(position); 
		BusinessSelectHolder holder; 

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drv_business_sel_item, null);
			holder = new BusinessSelectHolder(this);
 
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle); 
			holder.sourceView = (TextView) convertView.findViewById(R.id.tvSjly);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvXm); 
			holder.typeView = (TextView) convertView.findViewById(R.id.tvYwlx);
			holder.applyTimeView =(TextView) convertView.findViewById(R.id.tvBlsj);
			holder.auditResultView =(TextView) convertView.findViewById(R.id.tvShjg);
			holder.acceptStatusView =(TextView) convertView.findViewById(R.id.tvZhptywslbj);
			holder.payStatusView =(TextView) convertView.findViewById(R.id.tvJfbj);
			holder.pickupPointView =(TextView) convertView.findViewById(R.id.tvLqdmc);
			holder.addressView =(TextView) convertView.findViewById(R.id.tvLxdz);
			holder.phoneView =(TextView) convertView.findViewById(R.id.tvLxdh);
			holder.courierView =(TextView) convertView.findViewById(R.id.tvKdgs);
			holder.trackingNumberView =(TextView) convertView.findViewById(R.id.tvKddh);
			
			holder.pickupPointRow =(TableRow) convertView.findViewById(R.id.trLqdmc);
			holder.addressRow =(TableRow) convertView.findViewById(R.id.trLxdz);
			holder.phoneRow =(TableRow) convertView.findViewById(R.id.trLxdh);
			holder.courierRow =(TableRow) convertView.findViewById(R.id.trKdgs);
			holder.trackingNumberRow =(TableRow) convertView.findViewById(R.id.trKddh);
			holder.tipView =(TextView) convertView.findViewById(R.id.tvTip);

						
			convertView.setTag(holder); 
		} else { 
			holder = (BusinessSelectHolder) convertView.getTag(); 
		} 
		// Three C_YWYY values map to longer titles, for example 遗失 becomes 遗失补证; any other value
		// is shown unchanged. C_YWYY must be present, since equals is called on it.
		String flowMsg="";
		if (entry.get("C_YWYY").equals("期满"))
			flowMsg="期满换证";
		else if(entry.get("C_YWYY").equals("遗失"))
			flowMsg="遗失补证";
		else if(entry.get("C_YWYY").equals("损坏"))
			flowMsg="损坏补证";
		else
			flowMsg=entry.get("C_YWYY");
		holder.titleView.setText(flowMsg); 
		// These eight fields are set on every bind, so recycled rows never keep another entry's
		// text.
		holder.sourceView.setText(entry.get("C_SJLY"));
		holder.nameView.setText(entry.get("XM"));
		holder.typeView.setText(entry.get("C_YWLX"));
		holder.applyTimeView.setText(entry.get("SQRQ"));
		holder.auditResultView.setText(entry.get("C_SHJG"));
		holder.acceptStatusView.setText(entry.get("C_SLBJ"));
		holder.payStatusView.setText(entry.get("C_JFBJ"));
		
		// Each optional row sets both visibility branches, because a recycled view may carry a
		// previous entry's state. TextUtils.isEmpty treats null and empty alike, so either makes
		// the row GONE.
		if(!TextUtils.isEmpty(entry.get("LQDMC"))){
			holder.pickupPointRow.setVisibility(View.VISIBLE);
			holder.pickupPointView.setText(entry.get("LQDMC"));
		}else{
			holder.pickupPointRow.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(entry.get("LXDZ"))){
			holder.addressRow.setVisibility(View.VISIBLE);
			holder.addressView.setText(entry.get("LXDZ"));
		}else{
			holder.addressRow.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(entry.get("LXDH"))){
			holder.phoneRow.setVisibility(View.VISIBLE);
			holder.phoneView.setText(entry.get("LXDH"));
		}else{
			holder.phoneRow.setVisibility(View.GONE);
		}
		
		if(TextUtils.isEmpty(entry.get("KDGS"))){
			holder.courierRow.setVisibility(View.GONE);
		}else{
			holder.courierRow.setVisibility(View.VISIBLE);
			holder.courierView.setText(entry.get("KDGS"));
		}
		
		if(TextUtils.isEmpty(entry.get("KDDH"))){
			holder.trackingNumberRow.setVisibility(View.GONE);
		}else{
			holder.trackingNumberRow.setVisibility(View.VISIBLE);
			holder.trackingNumberView.setText(entry.get("KDDH"));
		}
		
		// SHJG, SLBJ and JFBJ all being "0" is the same test the click listener uses to open
		// payment, so the tip appears exactly on rows whose click leads to PayActivity.
		if ("0".equals(entry.get("SHJG"))
				&& "0".equals(entry.get("SLBJ")) && "0".equals(entry.get("JFBJ"))) {
			holder.tipView.setVisibility(View.VISIBLE);
			
		} else {
			holder.tipView.setVisibility(View.GONE);
		}
		// flowMsg travels with the listener as the FLOWMS extra, so the payment screen shows the
		// same title as the row.
		convertView.setOnClickListener(new BusinessSelectClickListener(this, entry, flowMsg));
		return convertView; 
	} 
	 
}
