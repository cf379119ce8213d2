/*
 * Shows notice maps as list rows of title, date and content, taken from XXBT, FBSJ and XXNR.
 * getView inflates trff_listitem only for a new row and caches its views in a NoticeViewHolder
 * tag. It clears any view whose key is null, so a recycled row shows nothing left over from its
 * earlier item.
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

public class NoticeAdapter extends BaseAdapter {
	private List<Map<String, String>> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private String category = null;

	public NoticeAdapter(Context context, List<Map<String, String>> items,
			String category) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.category = category;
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
		Map<String, String> notice = items.get(position);
		NoticeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trff_listitem, null);

			holder = new NoticeViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tvXxbt);
			holder.date = (TextView) convertView.findViewById(R.id.tvFbsj);
			holder.content = (TextView) convertView.findViewById(R.id.tvXxnr);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		if (notice.get("XXBT") != null) {
			holder.title.setText(notice.get("XXBT").toString());
		} else {
			holder.title.setText("");
		}
		if (notice.get("FBSJ") != null) {
			// FBSJ is shown as stored, with no date reformatting through DateUtils.
			holder.date.setText(notice.get("FBSJ").toString());
		} else {
			holder.date.setText("");
		}
		if (notice.get("XXNR") != null) {
			holder.content.setText(notice.get("XXNR").toString());
		} else {
			holder.content.setText("");
		}

		// Each bind attaches a NoticeClickListener for the notice now shown.
		convertView.setOnClickListener(new NoticeClickListener(this, notice));

		return convertView;
	}
}
