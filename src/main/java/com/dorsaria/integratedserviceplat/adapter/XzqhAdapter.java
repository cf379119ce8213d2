/*
 * Lists Frm_code entries as a pick list in an activity, showing each entry's DMSM1 text. A tap
 * goes to an XzqhItemClickListener, which returns the entry's DMZ and DMSM1, together with this
 * adapter's authority and city, as the activity's result and closes it. Rows are recycled through
 * an XzqhViewHolder in the view tag.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.model.Frm_code;

import java.util.List;

public class XzqhAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<Frm_code> items = null;
	/**
	 * Not shown in the list; it is carried into the result intent as FZJG, as city is as CITY.
	 */
	String authority;
	Activity activity;
	String city;
	
	public XzqhAdapter(List<Frm_code> items, Activity activity, String authority, String city){
		this.activity = activity;
		this.items = items;
		this.authority = authority;
		this.city = city;
		inflater = LayoutInflater.from(this.activity);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Frm_code item = items.get(position);
        XzqhViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xzqh_choose_item, null);
            holder = new XzqhViewHolder(this);
    		holder.nameView = (TextView) convertView.findViewById(R.id.txtXzqh);
            convertView.setTag(holder);
        } else {
            holder = (XzqhViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText(item.getDMSM1());
        // The code and name are copied into the listener at bind time, so a recycled row returns
        // its current entry.
        convertView.setOnClickListener(new XzqhItemClickListener(this, item.getDMZ(), item.getDMSM1()));	
		
		return convertView;
	}
}
