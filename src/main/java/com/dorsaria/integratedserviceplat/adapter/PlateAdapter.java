/*
 * Lists plate entries as rows of plate type and plate number. getView inflates veh_dialog_item
 * only for a new row and keeps its two TextViews in a PlateViewHolder tag. It fills them from
 * C_HPZL and HPHM.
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

public class PlateAdapter extends BaseAdapter {
	private List<Map<String, String>> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * The list is kept by reference, so after changing it the caller must call
	 * notifyDataSetChanged for the rows to update.
	 */
	public PlateAdapter(Context context, List<Map<String, String>> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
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
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> item = items.get(position);
		PlateViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.veh_dialog_item, null);
			holder = new PlateViewHolder(this);
			holder.plateType = (TextView) convertView.findViewById(R.id.tvHpzl);
			holder.plateNumber = (TextView) convertView.findViewById(R.id.tvHphm);
			convertView.setTag(holder);
		} else {
			holder = (PlateViewHolder) convertView.getTag();
		}

		// A missing or null HPHM or C_HPZL clears its view, since a recycled row may still show the
		// previous plate.
		if (item.get("HPHM") != null) {
			// HPHM is shown after a fixed one-character prefix; toString on a String value returns
			// it unchanged.
			holder.plateNumber.setText("皖" + item.get("HPHM").toString());
		} else {
			holder.plateNumber.setText("");
		}
		if (item.get("C_HPZL") != null) {
			holder.plateType.setText(item.get("C_HPZL").toString());
		} else {
			holder.plateType.setText("");
		}

		return convertView;
	}

}
