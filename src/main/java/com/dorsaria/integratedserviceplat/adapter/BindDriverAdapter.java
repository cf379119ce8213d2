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
import com.widget.badge.BadgeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists bound driver records. A long press offers unbinding, which calls the server and removes
 * the row on success.
 */
public class BindDriverAdapter extends BaseAdapter {

	
	

	private LayoutInflater inflater;
	Context context = null;
	List<Map<String, String>> items;
	private final static String MODULE_DRIVER ="RES_T022";
	LoadingDialog progressDialog;
	Gson gson;
		
	public BindDriverAdapter(Context context,List<Map<String, String>> items) {  
		this.items = items;  
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gson =  new Gson();
	}   
	
	/**
	 * Sends the current user's YHDH and this row's SXH as JSON. The result of getCurrentUser() is used
	 * directly, so a user must be set. The callback owns the progress dialog and the row removal.
	 */
	void unbindRecord(final Map<String, String> item){
		
		ServiceObj soj =new ServiceObj();
  		Map<String,String> obj =new HashMap<String,String>();
  		obj.put("YHDH", IntegratedApp.getInstance().getCurrentUser().getYHDH());
  		obj.put("SXH", item.get("SXH"));
  		String jsonStr= gson.toJson(obj);
  		soj.functionId =MODULE_DRIVER;
		soj.sendData  = jsonStr;
	
		ServiceCall cmd = new ServiceCall(this.context,soj,1);
		cmd.setCallback(new BindDriverUnbindCallback(this, item));
		
		cmd.start();

	}
  
	public Map<String, String> getEntry(int position) {

        return items.get(position);

    }
	
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Map<String, String> entry = items.get(position);

		BindDriverHolder holder;

		// Check to see if we can reuse previously created layouts
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bind_drv_item, null);  
			holder = new BindDriverHolder(this);
 
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txtTitle);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtXm);
			holder.idNumberView = (TextView) convertView.findViewById(R.id.txtSfzmhm);
			holder.issuerView = (TextView) convertView.findViewById(R.id.txtFzjg);
			holder.updateTimeView = (TextView) convertView.findViewById(R.id.txtGxsj);

			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llContent);			
			// Created once per inflated view around the content layout, then reused through the
			// holder.
			holder.swipeLayout = new BadgeView(context, holder.contentLayout);
			
		
			// Keep the holder for later use
			convertView.setTag(holder); 
		} else { 
			holder = (BindDriverHolder) convertView.getTag();
 
		} 

		// Set the proper text for this entry
        if(entry.get("title") != null)   
        	holder.titleView.setText(entry.get("title").toString());   
		if(entry.get("XM") != null)   
			holder.nameView.setText(entry.get("XM").toString());   
		// The ID number is masked by replaceSegment before display. The slide view is toggled
		// whenever its shown state differs from a positive unread count, so a recycled row gains or
		// loses the mark as this entry needs.
		if(entry.get("SFZMHM") != null){   
			holder.idNumberView.setText(AppUtils.replaceSegment(entry.get("SFZMHM"), "*", -4, 4).toString());
			int msgcount = AppUtils.getRecordCount(context, entry.get("SFZMHM"));
			if((msgcount>0) != (holder.swipeLayout.getVisibility() == View.VISIBLE)){
				holder.swipeLayout.setText("未读");
				holder.swipeLayout.toggle(true);
			}
		}
		if(entry.get("FZJG") != null)   
			holder.issuerView.setText(entry.get("FZJG").toString()); 
		if(entry.get("GXSJ") != null)   
			holder.updateTimeView.setText(entry.get("GXSJ").toString());

		
		// Both listeners are rebuilt on every bind so they refer to this row's entry and holder.
		convertView.setOnClickListener(new BindDriverItemClickListener(this, holder, entry));
		convertView.setOnLongClickListener(new BindDriverLongClickListener(this, entry));
		
		return convertView; 
	}

		
}
