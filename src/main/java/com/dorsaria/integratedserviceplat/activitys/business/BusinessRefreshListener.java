/*
 * Pull-to-refresh handler that loads the next page of records for the DrvBusinessSel's activity.
 * It needs both query fields filled, or it shows a toast. If the current parameters differ from
 * the last queried ones, it first restores the last parameters, issuing authority and field
 * labels, so the new page continues the previous query.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.ListView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BusinessRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final DrvBusinessSel businessSel;

	BusinessRefreshListener(DrvBusinessSel sel) {
		this.businessSel = sel;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!(this.businessSel.activity.ywlxView.getText().toString().isEmpty())
				&& !(this.businessSel.activity.sfzmhmView.getText().toString()
						.isEmpty())) {
			// Restoring undoes unqueried edits: lastFzjg is copied back and then cleared, params
			// is refilled from lastParams, and both labels are rebuilt from lastTypeIndex and
			// lastLicenceIndex.
			if (!this.businessSel.activity.lastParams.equals(this.businessSel.activity.params)) {
				this.businessSel.activity.fzjg = this.businessSel.activity.lastFzjg;
				this.businessSel.activity.lastFzjg = null;
				this.businessSel.activity.params.clear();
				this.businessSel.activity.params.putAll(this.businessSel.activity.lastParams);
				this.businessSel.activity.ywlxView
						.setText(this.businessSel.activity.typeLabels[this.businessSel.lastTypeIndex]);
				this.businessSel.activity.sfzmhmView
						.setText(this.businessSel.activity.names[this.businessSel.lastLicenceIndex] + "\n"
								+ AppUtils.replaceSegment(this.businessSel.activity.ids[this.businessSel.lastLicenceIndex], "*", -4, 4));
			}
			// The page number is incremented, e.g. "2" becomes "3"; a missing or non-numeric
			// pagenum makes parseInt throw NumberFormatException.
			String str = this.businessSel.activity.params
					.get("pagenum");
			this.businessSel.activity.params.remove("pagenum");
			this.businessSel.activity.params.put("pagenum", String
					.valueOf(1 + Integer.parseInt(str)));
			// pending is set before the query starts.
			this.businessSel.activity.pending = true;
			this.businessSel.activity.queryRecords(this.businessSel.params);
		} else {
			Toast.makeText(this.businessSel.activity, "请选择查询条件！", Toast.LENGTH_LONG)
					.show();
		}
	}
}
