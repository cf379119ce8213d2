/*
 * Lists driver business appointments held as string maps and lets a long press cancel one. getView
 * fills a drv_ywyy_sel_item row through a cached BusinessAppointmentHolder and attaches a
 * BusinessAppointmentLongClickListener. Its dialog calls cancelAppointment, which sends the row to
 * service T064 and hands the reply to BusinessAppointmentCancelCallback. That callback shares
 * progressDialog, gson and items with this adapter and removes the row on success.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessAppointmentAdapter extends BaseAdapter {
	
	
	/**
	 * Shared with the cancel callback, which removes the cancelled map from this list.
	 */
	List<Map<String, String>> items = null;
	Context context = null;
	private LayoutInflater inflater;
	private final static String MODULE_BUSINESS_APPOINTMENT_CANCEL = "T064";
	/**
	 * Issuing office sent as curFzjg with each cancel; it stays null until setFzjg is called.
	 */
	private String fzjg;
	LoadingDialog progressDialog;
	Gson gson;
		
	public BusinessAppointmentAdapter (List<Map<String, String>> items,Context context) {  
		this.items = items;  
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gson =  new Gson();
	}
	
	
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}


	/**
	 * Copies seven fields of the row into a JSON object under the same keys and sends it with
	 * function id T064. The callback is given the same map, so it can remove exactly that row.
	 */
	void cancelAppointment(final Map<String, String> item){
		
		ServiceObj soj =new ServiceObj();
  		Map<String,String> obj =new HashMap<String,String>();
  		obj.put("LX", item.get("LX"));
  		obj.put("SFZMHM", item.get("SFZMHM"));
  		obj.put("YWBLDD", item.get("YWBLDD"));
  		obj.put("YYRQ", item.get("YYRQ"));
  		obj.put("YYCC", item .get("YYCC"));
  		obj.put("CZIP", item.get("CZIP"));
  		obj.put("SJLY", item.get("SJLY"));
  		
  		String jsonStr= gson.toJson(obj);
  		soj.functionId =MODULE_BUSINESS_APPOINTMENT_CANCEL;
		soj.sendData  = jsonStr;
		soj.curFzjg = fzjg;
	
		ServiceCall cmd = new ServiceCall(this.context,soj,1);
		cmd.setCallback(new BusinessAppointmentCancelCallback(this, item));
		
		cmd.start();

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
		final Map<String, String> entry = items.get(position);

		BusinessAppointmentHolder holder;

		// Check to see if we can reuse previously created layouts
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drv_ywyy_sel_item, null);			
			holder = new BusinessAppointmentHolder(this);
 
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvTitle); 
			
			holder.sourceView = (TextView) convertView.findViewById(R.id.tvSjly);
			holder.locationView = (TextView) convertView.findViewById(R.id.tvYwbldd); 
			holder.dateView = (TextView) convertView.findViewById(R.id.tvYwrq);
			holder.slotView = (TextView) convertView.findViewById(R.id.tvYycc);
			holder.statusView = (TextView) convertView.findViewById(R.id.tvJlzt);

	
		
			// Keep the holder for later use
			convertView.setTag(holder); 
		} else { 
			holder = (BusinessAppointmentHolder) convertView.getTag();
 
		} 

		// Set the proper text for this entry
       
        	holder.titleView.setText("驾驶人业务预约");    
        	// The C_ prefixed values are the display texts shown here; the plain keys are the ones
        	// cancelAppointment sends.
        	holder.sourceView.setText(entry.get("C_SJLY"));
        	holder.locationView.setText(entry.get("C_YWBLDD"));
        	
        	// YYRQ arrives in the yyyy-MM-dd HH:mm:ss pattern and is shown as a date only, in the
        	// yyyy年MM月dd日 pattern, with the time dropped.
        	String date = DateUtils.formatDate(entry.get("YYRQ"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
			holder.dateView.setText(date); 
		
        	holder.slotView.setText(entry.get("C_YYCC"));
        	holder.statusView.setText(entry.get("C_JLZT"));
 	
		// A new long-click listener is set on every bind, so a recycled view always acts on the
		// entry it now shows.
		convertView.setOnLongClickListener(new BusinessAppointmentLongClickListener(this, entry));
		return convertView; 
	}

}
