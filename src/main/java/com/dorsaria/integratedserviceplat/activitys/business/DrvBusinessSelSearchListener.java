/*
 * Starts a fresh search only when both the license label and the business-type label are filled.
 * It resets paging to the first page, empties the list, clears the load flags and calls
 * queryRecords with the shared params map; otherwise it shows a toast.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;
import android.widget.Toast;

class DrvBusinessSelSearchListener implements View.OnClickListener {
    final DrvBusinessSel sel;

    DrvBusinessSelSearchListener(DrvBusinessSel sel) {
        this.sel = sel;
    }

    @Override
    public void onClick(View v) {
        if (!sel.activity.sfzmhmView.getText().toString().isEmpty()
                && !sel.activity.ywlxView.getText().toString().isEmpty()) {
            if (sel.activity.params.containsKey("pagenum")) {
                sel.activity.params.remove("pagenum");
            }
            if (sel.activity.params.containsKey("pagesize")) {
                sel.activity.params.remove("pagesize");
            }
            // Paging restarts at page 1, with the activity's rows value as the page size.
            sel.activity.params.put("pagenum", "1");
            sel.activity.params.put("pagesize", sel.activity.rows);
            sel.activity.dataList.clear();
            if (sel.activity.adapter != null) {
                sel.activity.adapter.notifyDataSetChanged();
            }
            // Detaching the footer and clearing pending, reset and loaded return the list state to
            // its start before queryRecords runs.
            sel.listView.getRefreshableView()
                    .removeFooterView(sel.footerView);
            sel.activity.pending = false;
            sel.activity.reset = false;
            sel.activity.loaded = false;
            sel.queryRecords(sel.activity.params);
        } else {
            Toast.makeText(sel.activity, "请选择查询条件！",
                    Toast.LENGTH_LONG).show();
        }

    }

}
