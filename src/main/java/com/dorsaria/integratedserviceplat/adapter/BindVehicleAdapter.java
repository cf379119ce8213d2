/*
 * Shows a list of bound vehicles, each row a map of string fields, and lets the user open or
 * unbind a vehicle. getView recycles rows through a BindVehicleViewHolder kept in the view tag,
 * fills the text views and the unread badge, and attaches a BindVehicleClickListener and an
 * UnbindLongClickListener to each row. A long press leads through UnbindDialog and
 * UnbindConfirmListener to unbindVehicle, which sends the request; UnbindCallback then shows and
 * dismisses loadingDialog and, on success, removes the item from items and refreshes the list. The
 * listeners and callback reach this adapter's package-private context, gson, items and
 * loadingDialog fields directly.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindVehicleAdapter extends BaseAdapter{
	/**
	 * Held by reference, so when UnbindCallback removes an entry, getCount and getView see the
	 * change after notifyDataSetChanged.
	 */
	List<Map<String, String>> items;
	Context context = null;
	/**
	 * Set by UnbindCallback.onStart and dismissed by its other callbacks; being a single field, it
	 * holds only the latest unbind's dialog.
	 */
	LoadingDialog loadingDialog;
	private LayoutInflater inflater;
	Gson gson;

	
	public BindVehicleAdapter(Context context, List<Map<String, String>> items){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		gson = new Gson();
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
		Map<String, String> item = items.get(position);
        final BindVehicleViewHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bind_veh_item, null);
            holder = new BindVehicleViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.plateNumber = (TextView) convertView.findViewById(R.id.txtHphm);
            holder.serialNo = (TextView) convertView.findViewById(R.id.txtSxh);
            holder.authority = (TextView) convertView.findViewById(R.id.txtFzjg);
            holder.updateTime = (TextView) convertView.findViewById(R.id.txtGxsj);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.unreadView = new com.widget.badge.BadgeView(context, holder.contentLayout);
            convertView.setTag(holder);
        } else {
            holder = (BindVehicleViewHolder) convertView.getTag();
        }
        
        if(item.get("title") != null){
        	holder.title.setText(item.get("title").toString());
        }
		if(item.get("HPHM") != null) {
			// The unread count is keyed by plate type followed by plate number. For example, HPZL
			// "02" and HPHM "A12345" give "02A12345". Only a count above zero marks the row; the
			// mark is toggled whenever its shown state differs from that, so a recycled row is right.
			int count = AppUtils.getVehicleCount(context, item.get("HPZL") + item.get("HPHM"));
			if((count > 0) != (holder.unreadView.getVisibility() == View.VISIBLE)){
				holder.unreadView.setText("未读");
				holder.unreadView.toggle(true);
			}
			// A fixed prefix is placed before the plate number.
			holder.plateNumber.setText("皖" + item.get("HPHM").toString());
		}
		if(item.get("C_HPZL") != null) {
			holder.serialNo.setText("号牌种类：" + item.get("C_HPZL"));
		}
		if(item.get("FZJG") != null) {
			holder.authority.setText("发证机关：" + item.get("FZJG").toString());
		}
		if(item.get("GXSJ") != null) {
			holder.updateTime.setText(item.get("GXSJ").toString());
		}
        
        // 响应点击事件
        convertView.setOnClickListener(new BindVehicleClickListener(this, holder, item));
        convertView.setOnLongClickListener(new UnbindLongClickListener(this, item));
        
		return convertView;
	}
	
	/**
	 * Sends the unbind request for one row: the current user's YHDH and the row's SXH go as JSON
	 * under function id RES_T032. The UnbindCallback gets the same map, so it can remove that row
	 * once the result arrives.
	 */
	final void unbindVehicle(Map<String, String> item){
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> map = new HashMap<String, String>();  
		map.put("YHDH", IntegratedApp.getInstance().getCurrentUser().getYHDH());
		map.put("SXH", item.get("SXH"));
		String data = gson.toJson(map);  //转换为Json
		
		serviceObj.functionId = "RES_T032";
		serviceObj.sendData = data;
		
		ServiceCall serviceCall = new ServiceCall(context, serviceObj, 1);
		UnbindCallback callback = new UnbindCallback(this, item);
		serviceCall.setCallback(callback);
		serviceCall.start();
		
	}
	

}
