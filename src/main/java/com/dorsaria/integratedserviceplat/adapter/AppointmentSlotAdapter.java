/*
 * Backs a list of appointment slots, each a map of strings, with yycc_listitem rows. Each row's
 * three text views are cached in a SlotItemHolder stored as the view's tag, so recycled views skip
 * the lookups. getView fills the title from DAY and C_YYCC, the count from YYRS and KYYRS, and the
 * status from KYYRS alone.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

import java.util.List;
import java.util.Map;

public class AppointmentSlotAdapter extends BaseAdapter{
	private List<Map<String, String>> items = null;
	private Context context = null;
	private LayoutInflater inflater; 
	

	public AppointmentSlotAdapter(Context context,List<Map<String, String>> items)  
	{ 
		this.items = items; 
		this.context = context;		
		inflater = LayoutInflater.from(context); 
	} 
	
	public Map<String, String> getEntry(int position) {
		return items.get(position);
	}
	
	public int getCount() { 
		return items.size(); 
	} 

 
 	public Object getItem(int position) { 
 		return getEntry(position);
	} 

 
	/**
	 * The position is also the id, so ids shift whenever rows are removed from the list.
	 */
	public long getItemId(int position) { 
		return position;
	} 

	 
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Map<String, String> entry = items.get(position); 
		SlotItemHolder holder; 
	
		// Check to see if we can reuse previously created layouts
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yycc_listitem, null);		
			holder = new SlotItemHolder(this);
	 
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvYycc); 
			holder.countView = (TextView) convertView
			.findViewById(R.id.tvYyrs); 
			holder.statusView = (TextView) convertView
			.findViewById(R.id.tvIsyy); 
			
			// Keep the holder for later use
			convertView.setTag(holder); 
		} else { 
			holder = (SlotItemHolder) convertView.getTag(); 
		} 

		// Both counts are parsed for every row, before the null checks below, so each map needs
		// numeric YYRS and KYYRS.
		int yyrs=Integer.parseInt(entry.get("YYRS")); 
		int kyyrs=Integer.parseInt(entry.get("KYYRS")); 
		// Set the proper text for this entry
		if (entry.get("DAY") != null)  
			holder.titleView.setText(entry.get("DAY").toString()+" "+entry.get("C_YYCC"));   
		if (entry.get("KYYRS") != null)   
			holder.countView.setText((yyrs-kyyrs)+"/"+entry.get("YYRS")); 
		// A KYYRS of 0 shows the slot as full (已满); any other value shows it as bookable.
		if(kyyrs==0)
			holder.statusView.setText("已满");
		else
			holder.statusView.setText("可预约");
			
		
		return convertView; 
	} 
}
