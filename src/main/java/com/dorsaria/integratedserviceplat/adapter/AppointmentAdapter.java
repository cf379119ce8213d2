/*
 * Shows appointment records as list rows and lets the user cancel one. getView binds each map into
 * an AppointmentViewHolder and attaches an AppointmentLongClickListener. A long press opens a
 * dialog whose CancelDialogListener calls requestCancel, which reaches cancelAppointment. That
 * method sends a T064 request through ServiceCall and hands the reply to a CancelCallback, which
 * uses this adapter's items, gson, context and loadingDialog fields. setIssuingOffice should be
 * called before any cancel, since its value is sent as curFzjg.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentAdapter extends BaseAdapter {
	/**
	 * Package-private so CancelCallback can remove a cancelled entry and refresh the list; the
	 * caller's list is held by reference, so it changes too.
	 */
	List<Map<String, String>> items = null;
	Context context = null;
	private LayoutInflater inflater;
	Gson gson;
	private String issuingOffice;
	/**
	 * Created and shown by CancelCallback.onStart and dismissed in its result, error and timeout
	 * handlers; null until the first cancel starts.
	 */
	com.dorsaria.integratedserviceplat.dialog.LoadingDialog loadingDialog;

	public AppointmentAdapter(Context context, List<Map<String, String>> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gson = new Gson();
	}

	// Lets the dialog listener reach the private cancel request.
	static void requestCancel(AppointmentAdapter adapter, Map item) {
		adapter.cancelAppointment(item);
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
		// The id is the position, so ids shift when a cancelled entry is removed.
		return position;
	}

	public void setIssuingOffice(String issuingOffice) {
		this.issuingOffice = issuingOffice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, String> appointmentInfo = items.get(position);
		AppointmentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.veh_biz_appointment_sel_item, null);

			holder = new AppointmentViewHolder(this);
			holder.plateType = (TextView) convertView.findViewById(R.id.tvHpzl);
			holder.plateNumber = (TextView) convertView.findViewById(R.id.tvHphm);
			holder.destination = (TextView) convertView.findViewById(R.id.tvLqdmc);
			holder.source = (TextView) convertView.findViewById(R.id.tvSjly);
			holder.destinationRow = (TableRow) convertView.findViewById(R.id.trLqdmc);
			holder.appointmentTime = (TextView) convertView.findViewById(R.id.tvYycc);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentViewHolder) convertView.getTag();
		}

		// YYRQ is parsed with the pattern yyyy-MM-dd HH:mm:ss, shown as year, month and day, and
		// followed by a space and C_YYCC.
		if (!TextUtils.isEmpty(appointmentInfo.get("YYRQ"))) {
			String yyrqStr = DateUtils.formatDate(appointmentInfo.get("YYRQ"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
			String yyccStr = appointmentInfo.get("C_YYCC");
			holder.appointmentTime.setText(yyrqStr+" "+yyccStr);
		}
		if (!TextUtils.isEmpty(appointmentInfo.get("C_HPZL"))) {
			holder.plateType.setText(appointmentInfo.get("C_HPZL"));
		}
		if (!TextUtils.isEmpty(appointmentInfo.get("HPHM"))) {
			// The plate number is shown after a fixed one-character prefix.
			holder.plateNumber.setText("皖" + appointmentInfo.get("HPHM"));
		}
		// The whole destination row is hidden when C_YWBLDD is empty, and shown again when a
		// recycled row gets a value.
		if (!TextUtils.isEmpty(appointmentInfo.get("C_YWBLDD"))) {
			holder.destination.setText(appointmentInfo.get("C_YWBLDD"));
			holder.destinationRow.setVisibility(View.VISIBLE);
		} else {
			holder.destinationRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(appointmentInfo.get("C_SJLY"))) {
			holder.source.setText(appointmentInfo.get("C_SJLY"));
		}

		// A new listener is set on every bind, so a recycled row offers to cancel the item it now
		// shows, not the one it first held.
		convertView.setOnLongClickListener(new AppointmentLongClickListener(this, appointmentInfo));

		return convertView;
	}

	/**
	 * The request is built from the item's raw keys (LX, SFZMHM, YWBLDD, YYRQ, YYCC), not the
	 * C_-prefixed display keys. A blank CZIP and SJLY "04" are added, and gson turns the result
	 * into JSON.
	 */
	private void cancelAppointment(Map<String, String> item) {
		ServiceObj sendObj = new ServiceObj();
		Map<String, String>param=new HashMap<String, String>();
		param.put("LX", item.get("LX"));
		param.put("SFZMHM",  item.get("SFZMHM"));
		param.put("YWBLDD",  item.get("YWBLDD"));
		param.put("YYRQ",  item.get("YYRQ"));
		param.put("YYCC", item.get("YYCC"));
		param.put("CZIP", "");
		param.put("SJLY", "04");
		String sendData = gson.toJson(param);
		sendObj.functionId = "T064";
		sendObj.sendData = sendData;
		sendObj.curFzjg =issuingOffice;
		// The callback keeps the same map instance, so CancelCallback can remove exactly that
		// entry from items.
		ServiceCall call = new ServiceCall(context, sendObj, 1);
		call.setCallback(new CancelCallback(this, item));
		call.start();
	}

}
