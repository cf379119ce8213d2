/*
 * Lists code entries by their DMSM3 text and makes each row open XzqhChooseActivity for the tapped
 * entry. Row views are recycled through FzjgViewHolder. A new FzjgItemClickListener is attached on
 * every getView call, so a reused row always points at its current entry. The activity is kept so
 * that listener can start the next screen for a result.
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

/**
 * 发证机关选择适配器
 * 
 */
public class FzjgChooseAdapter extends BaseAdapter {
	Activity activity;

	/**
	 * Kept by reference, not copied; getCount and getView read the caller's list directly.
	 */
	private List<Frm_code> fzjgList = null;
	// 视图构造器
	private LayoutInflater inflater;

	public FzjgChooseAdapter(List<Frm_code> fzjgList, Activity activity) {
		this.activity = activity;
		this.fzjgList = fzjgList;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return fzjgList.size();
	}

	@Override
	public Object getItem(int position) {
		return fzjgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		final Frm_code frmCode = fzjgList.get(position);
		FzjgViewHolder holder;
		// 第一次加载
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.fzjg_choose_item, null);

			// 初始化Holder
			holder = new FzjgViewHolder(this);
			holder.text = (TextView) arg1.findViewById(R.id.txtFzjg);

			arg1.setTag(holder);
		} else {
			holder = (FzjgViewHolder) arg1.getTag();
		}
		// 设置控件内容值
		holder.text.setText(frmCode.getDMSM3());

		// Reset on each bind, because a recycled row view would otherwise keep the listener of an
		// earlier position.
		arg1.setOnClickListener(new FzjgItemClickListener(this, frmCode));
		return arg1;
	}
}
