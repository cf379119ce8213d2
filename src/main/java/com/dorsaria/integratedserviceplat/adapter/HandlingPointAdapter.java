/*
 * Lists handling points, each a map whose LQDMC, LXDZ and LXDH values fill the three text views of
 * a row. getView reuses rows through a SlotHolder kept in the view tag. getMapAt gives callers the
 * map behind a position.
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

public class HandlingPointAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Held by reference; changes to the list show only after notifyDataSetChanged.
	 */
	private List<Map<String, String>> items = null;	
	private Context context=null;
	
	public HandlingPointAdapter(Context context, List<Map<String, String>> items){
		this.items = items;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns the same map as getItem, typed so callers need no cast.
	 */
	public Map<String, String> getMapAt(int i){
		return items.get(i);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> item;
		item = items.get(position);
        SlotHolder holder;

        // 查找 convertView 状态
        if (convertView == null) {
            // 当View被初始化时
            convertView = inflater.inflate(R.layout.ywbldd_listitem, null);
            // 初始化 holder
            holder = new SlotHolder(this);
            // The holder's field names do not match the keys: titleView gets LQDMC, countView gets
            // LXDZ and statusView gets LXDH.
            holder.titleView = (TextView) convertView.findViewById(R.id.txtLqdmc);          
            holder.countView = (TextView) convertView.findViewById(R.id.txtLxdz);
            holder.statusView = (TextView) convertView.findViewById(R.id.txtLxdh);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (SlotHolder) convertView.getTag();
        }
		
		// A missing key clears that view, since a recycled row may still show the previous point.
		if (item.get("LQDMC")!= null){
			holder.titleView.setText(item.get("LQDMC").toString());
		} else {
			holder.titleView.setText("");
		}
		if (item.get("LXDZ")!= null){
			holder.countView.setText(item.get("LXDZ").toString());
		} else {
			holder.countView.setText("");
		}
		if (item.get("LXDH")!= null){
			holder.statusView.setText(item.get("LXDH").toString());
		} else {
			holder.statusView.setText("");
		}
		return convertView;
	}
}
