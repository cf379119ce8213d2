/*
 * Handles a tap on a slot row. It reads the row map from the list's adapter and refuses the slot
 * when no places remain. Otherwise it returns the slot's YYCC, DAY and C_YYCC values to the caller
 * with RESULT_OK and finishes the screen.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

class YyccItemClickListener implements AdapterView.OnItemClickListener {
    final YyccListActivity activity;

    YyccItemClickListener(YyccListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent _intent = new Intent();
        Map<String, String> _map = (Map) ((Adapter) parent.getAdapter()).getItem(position);
        Integer.parseInt(_map.get("YYRS"));
        // KYYRS must parse as an int, or parseInt throws NumberFormatException; for example "0"
        // shows the full toast, while "3" returns the slot.
        if (Integer.parseInt(_map.get("KYYRS")) <= 0) {
            Toast.makeText(activity.activity, "预约人数已满，请选择其他场次！", Toast.LENGTH_LONG).show();
        } else {
            _intent.putExtra("YYCC", _map.get("YYCC"));
            // The row's DAY value is returned under the YYRQ key.
            _intent.putExtra("YYRQ", _map.get("DAY"));
            _intent.putExtra("C_YYCC", _map.get("C_YYCC"));

            activity.setResult(Activity.RESULT_OK, _intent);
            activity.finish();
        }
    }
}
