/*
 * Shows each address map as a list row by filling three TextViews from its DDMC, LXDZ and LXDH
 * entries. getView inflates R.layout.address_listitem only for a new row. It keeps the three views
 * in an ItemHolder stored as the row's tag. The list is held by reference, so a change to it shows
 * only after the adapter is told its data changed.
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

public class AddressAdapter extends BaseAdapter {
	private List<Map<String, String>> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;

	public AddressAdapter(Context context, List<Map<String, String>> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public Map<String, String> getEntry(int index) {
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> addressInfo = items.get(position);
		ItemHolder holder = null;
		// A recycled convertView already carries its holder in its tag, so findViewById runs only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.address_listitem, null);
			holder = new ItemHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtDdmc);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.txtLxdz);
			holder.phoneView = (TextView) convertView.findViewById(R.id.txtLxdh);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		if (addressInfo.get("DDMC") != null) {
			holder.nameView.setText(addressInfo.get("DDMC").toString());
		}
		if (addressInfo.get("LXDZ") != null) {
			holder.addressView.setText(addressInfo.get("LXDZ").toString());
		}
		if (addressInfo.get("LXDH") != null) {
			holder.phoneView.setText(addressInfo.get("LXDH").toString());
		}

		return convertView;
	}

}
