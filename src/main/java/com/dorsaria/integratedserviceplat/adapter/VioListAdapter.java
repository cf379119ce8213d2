/*
 * Renders each record map as a row of six text views and gives each row a VioItemClickListener
 * that carries the row's map and userType. Rows are recycled through a VioViewHolder in the view
 * tag. The status view gets HTML built from C_JKBJ and C_CLBJ, with a label in red when its JKBJ
 * or CLBJ flag is "0". The fine view shows points and amount, and it is hidden when both are
 * missing.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

import java.util.List;
import java.util.Map;

public class VioListAdapter extends BaseAdapter{
	private List<Map<String, String>> items;
	Context context = null;
	private LayoutInflater inflater;
	private String userType;
	/**
	 * Package-private so VioItemClickListener can pass it on as the FZJG extra.
	 */
	String authority;
	
	public VioListAdapter(Context context, List<Map<String, String>> items, String userType, String authority){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.userType = userType;
		this.authority = authority;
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
		String statusText = "";
		String fineText = null;
		Map<String, String> item = items.get(position);
        VioViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vio_listitem, null);
            holder = new VioViewHolder(this);
            holder.plateNumber = (TextView) convertView.findViewById(R.id.tvHphm);
            holder.address = (TextView) convertView.findViewById(R.id.tvWfdz);
            holder.time = (TextView) convertView.findViewById(R.id.tvWfsj);
            holder.violationType = (TextView) convertView.findViewById(R.id.tvWfms);
            holder.status = (TextView) convertView.findViewById(R.id.tvCfbj);
            holder.fine = (TextView) convertView.findViewById(R.id.tvCfnr);
            convertView.setTag(holder);
        } else {
            holder = (VioViewHolder) convertView.getTag();
        }
		
		// setText resets the view here, so the HPHM append below never piles onto a recycled row's
		// text; with no JDSBH the plate view starts empty.
		if(item.get("JDSBH") != null) // 换行
			holder.plateNumber.setText(item.get("JDSBH") + "\n");
		else
			holder.plateNumber.setText("");
		if(item.get("HPHM") != null) 
			holder.plateNumber.append(item.get("HPHM").toString());
		if(item.get("WFDZ") != null) 
			holder.address.setText(item.get("WFDZ").toString());
		if(item.get("WFSJ") != null) 
			holder.time.setText(item.get("WFSJ").toString());
		if(item.get("C_WFXW") != null) 
			holder.violationType.setText(item.get("C_WFXW").toString());
		// For example, C_JKBJ "X" with JKBJ "0" and C_CLBJ "Y" with CLBJ "1" give <font
		// color=red>X</font>/Y.
		if(item.get("C_JKBJ") != null) {
			statusText = item.get("C_JKBJ");
			if(item.get("JKBJ").equals("0"))
				statusText = "<font color=red>" + statusText + "</font>";	
		}
		if(item.get("C_CLBJ") != null)
			if(item.get("CLBJ").equals("0"))
				statusText += "/" + "<font color=red>" + item.get("C_CLBJ") + "</font>";
			else
				statusText += "/" + item.get("C_CLBJ");
		
		// With WFJFS "3" and FKJE "200" the text is "3分200元"; with only FKJE it is "200元".
		if(item.get("WFJFS") != null) 
			fineText =  item.get("WFJFS") + "分";
		if(item.get("FKJE") != null) 
			fineText = (fineText == null ? "" : fineText) + item.get("FKJE") + "元";
		
		if(statusText != null) 
			holder.status.setText(Html.fromHtml(statusText));
		
		
		// GONE rather than INVISIBLE, so an empty fine view takes no space in the row.
		if(fineText != null) {
			holder.fine.setVisibility(View.VISIBLE);
			holder.fine.setText(fineText);
		}
		else
			holder.fine.setVisibility(View.GONE);
        // A new listener on every bind ties the click to the current item on a recycled row.
        convertView.setOnClickListener(new VioItemClickListener(this, item, userType));	
		
		return convertView;
	}
	
}
