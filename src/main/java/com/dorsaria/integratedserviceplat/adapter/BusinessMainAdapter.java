/*
 * Adapts a two-dimensional string array to list rows that each show a label and an image. A row
 * view is inflated only when none is passed in for reuse. The BusinessMainViewHolder kept in its
 * tag spares the findViewById lookups when a view is recycled.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

/**
 * 业务办理列表适配器
 * 
 */
public class BusinessMainAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each entry is one row: index 1 is the label and index 2 is a drawable resource id written as
	 * a decimal string. Index 0 is not read here.
	 */
	private String[][] data;

	private LayoutInflater inflater;

	public BusinessMainAdapter(Context context, String[][] data) {
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		final String[] item = data[position];

		BusinessMainViewHolder holder;
		// 第一次加载
		if (arg1 == null) {
			// Inflated with a null parent, so the row root's layout params are not resolved
			// against the list.
			arg1 = inflater.inflate(R.layout.business_main_item, null);

			// 初始化Holder
			holder = new BusinessMainViewHolder(this);
			holder.text = (TextView) arg1.findViewById(R.id.tv);
			holder.image = (ImageView) arg1.findViewById(R.id.img);

			arg1.setTag(holder);
		} else {
			holder = (BusinessMainViewHolder) arg1.getTag();
		}
		// 设置控件内容值
		holder.text.setText(item[1]);
		// item[2] must be decimal digits such as "123", or parseInt throws NumberFormatException.
		int imageId = Integer.parseInt(item[2]);
		holder.image.setImageResource(imageId);

		return arg1;
	}
}
