/*
 * Binds business-application records to list rows. getView inflates veh_business_sel_item only for
 * a new row and caches its views in a BusinessViewHolder. It fills them from the item map. Each
 * optional field hides its whole TableRow when empty. Every row gets a BusinessClickListener,
 * which reads context and issuingOffice from this adapter to open the payment screen, so
 * setIssuingOffice should be set before rows are clicked. A tip is shown in exactly the case in
 * which that listener acts.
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
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.List;
import java.util.Map;

public class BusinessAdapter extends BaseAdapter {
	private List<Map<String, String>> items = null;
	/**
	 * Package-private, like issuingOffice, so BusinessClickListener can start PayActivity and pass
	 * the office as FZJG.
	 */
	Context context = null;
	private LayoutInflater inflater = null;
	String issuingOffice;

	public BusinessAdapter(Context context, List<Map<String, String>> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public Map<String, String> getEntry(int index) {
		return items.get(index);
	}

	public void setIssuingOffice(String issuingOffice) {
		this.issuingOffice = issuingOffice;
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
		// The id is the position, so ids shift if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> item = items.get(position);
		BusinessViewHolder holder = null;
		// The holder rides in the view's tag, so the twenty findViewById lookups run only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.veh_business_sel_item, null);
			holder = new BusinessViewHolder(this);
			holder.businessType = (TextView) convertView.findViewById(R.id.tvYwlx);
			holder.plateType = (TextView) convertView.findViewById(R.id.tvHpzl);
			holder.plateNumber = (TextView) convertView.findViewById(R.id.tvHphm);
			holder.ownerName = (TextView) convertView.findViewById(R.id.tvSyr);
			holder.applyReason = (TextView) convertView.findViewById(R.id.tvPzsqyy);
			holder.applyDate = (TextView) convertView.findViewById(R.id.tvSqrq);
			holder.reviewResult = (TextView) convertView.findViewById(R.id.tvShjg);
			holder.acceptResult = (TextView) convertView.findViewById(R.id.tvSlbj);
			holder.feeResult = (TextView) convertView.findViewById(R.id.tvJfbj);
			holder.pickupPoint = (TextView) convertView.findViewById(R.id.tvLqdmc);
			holder.address = (TextView) convertView.findViewById(R.id.tvLxdz);
			holder.phone = (TextView) convertView.findViewById(R.id.tvLxdh);
			holder.courier = (TextView) convertView.findViewById(R.id.tvKdgs);
			holder.courierPhone = (TextView) convertView.findViewById(R.id.tvKddh);
			holder.source = (TextView) convertView.findViewById(R.id.tvSjly);
			holder.pickupRow = (TableRow) convertView.findViewById(R.id.trLqdmc);
			holder.addressRow = (TableRow) convertView.findViewById(R.id.trLxdz);
			holder.phoneRow = (TableRow) convertView.findViewById(R.id.trLxdh);
			holder.courierRow = (TableRow) convertView.findViewById(R.id.trKdgs);
			holder.courierPhoneRow = (TableRow) convertView.findViewById(R.id.trKddh);
			holder.tip = (TextView) convertView.findViewById(R.id.tvTip);
			convertView.setTag(holder);
		} else {
			holder = (BusinessViewHolder) convertView.getTag();
		}

		// A value that is null or empty clears its TextView, since a recycled row may still show its
		// previous item.
		if (!TextUtils.isEmpty(item.get("C_YWYY"))) {
			holder.businessType.setText(item.get("C_YWYY"));
		} else {
			holder.businessType.setText("");
		}
		if (!TextUtils.isEmpty(item.get("C_HPZL"))) {
			holder.plateType.setText(item.get("C_HPZL"));
		} else {
			holder.plateType.setText("");
		}
		if (!TextUtils.isEmpty(item.get("HPHM"))) {
			// The plate number is shown after a fixed one-character prefix, and only when HPHM is
			// non-empty.
			holder.plateNumber.setText("皖" + item.get("HPHM"));
		} else {
			holder.plateNumber.setText("");
		}
		if (!TextUtils.isEmpty(item.get("SYR"))) {
			holder.ownerName.setText(item.get("SYR"));
		} else {
			holder.ownerName.setText("");
		}
		if (!TextUtils.isEmpty(item.get("C_PZSQYY"))) {
			holder.applyReason.setText(item.get("C_PZSQYY"));
		} else {
			holder.applyReason.setText("");
		}
		if (!TextUtils.isEmpty(item.get("SQRQ"))) {
			// SQRQ is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted to show the date
			// plus hour and minute.
			holder.applyDate.setText(DateUtils.formatDate(item.get("SQRQ"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH时mm分"));
		} else {
			holder.applyDate.setText("");
		}
		if (!TextUtils.isEmpty(item.get("C_SHJG"))) {
			holder.reviewResult.setText(item.get("C_SHJG"));
		} else {
			holder.reviewResult.setText("");
		}
		if (!TextUtils.isEmpty(item.get("C_SLBJ"))) {
			holder.acceptResult.setText(item.get("C_SLBJ"));
		} else {
			holder.acceptResult.setText("");
		}
		if (!TextUtils.isEmpty(item.get("C_JFBJ"))) {
			holder.feeResult.setText(item.get("C_JFBJ"));
		} else {
			holder.feeResult.setText("");
		}
		// LQDMC, LXDZ, LXDH, KDGS and KDDH toggle their entire TableRow, not just the text. Each
		// row is GONE when its value is empty and VISIBLE otherwise, so a recycled row that hid a
		// row shows it again for the next item.
		if (!TextUtils.isEmpty(item.get("LQDMC"))) {
			holder.pickupPoint.setText(item.get("LQDMC"));
			holder.pickupRow.setVisibility(View.VISIBLE);
		} else {
			holder.pickupRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.get("LXDZ"))) {
			holder.address.setText(item.get("LXDZ"));
			holder.addressRow.setVisibility(View.VISIBLE);
		} else {
			holder.addressRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.get("LXDH"))) {
			holder.phone.setText(item.get("LXDH"));
			holder.phoneRow.setVisibility(View.VISIBLE);
		} else {
			holder.phoneRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.get("C_SJLY"))) {
			holder.source.setText(item.get("C_SJLY"));
		} else {
			holder.source.setText("");
		}
		if (!TextUtils.isEmpty(item.get("KDGS"))) {
			holder.courier.setText(item.get("KDGS"));
			holder.courierRow.setVisibility(View.VISIBLE);
		} else {
			holder.courierRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.get("KDDH"))) {
			holder.courierPhone.setText(item.get("KDDH"));
			holder.courierPhoneRow.setVisibility(View.VISIBLE);
		} else {
			holder.courierPhoneRow.setVisibility(View.GONE);
		}

		// The tip shows only when SHJG, SLBJ and JFBJ are each exactly "0"; null or any other
		// value hides it. These are the raw keys, not the C_SHJG, C_SLBJ and C_JFBJ values shown
		// in the row.
		if ("0".equals(item.get("SHJG")) && "0".equals(item.get("SLBJ")) && "0".equals(item.get("JFBJ"))) {
			holder.tip.setVisibility(View.VISIBLE);
		} else {
			holder.tip.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so a recycled row acts on the item it now shows.
		convertView.setOnClickListener(new BusinessClickListener(this, item));

		return convertView;
	}

}
