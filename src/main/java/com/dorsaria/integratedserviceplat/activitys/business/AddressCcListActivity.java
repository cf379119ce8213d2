/*
 * Shows a pull-to-refresh list of per-day rows, each with a date, a limit and a remaining count.
 * onCreate reads the intent extras, binds the list to an AppointmentSlotAdapter backed by
 * dataList, and calls loadData(false). loadData posts a JSON request through ServiceCall and hands
 * the reply to AddressCcCallback. fillList rebuilds dataList in place from a result list, because
 * the adapter holds that same list object.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.AppointmentSlotAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddressCcListActivity extends BaseActivity {
    PullToRefreshListView listView;

    LoadingDialog helper;

    Gson gson;

    private AppointmentSlotAdapter adapter;

    private String method;
    private String fzjg;

    /**
     * Created once in onCreate and shared with the adapter, so fillList clears and refills it
     * rather than replacing it.
     */
    private List<Map<String, String>> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yycc_list);

        // method selects the request built in loadData; if the extra is missing, method.equals
        // there throws NullPointerException.
        method = this.getIntent().getStringExtra("method");
        fzjg = this.getIntent().getStringExtra("curFzjg");

        gson = new Gson();

        listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only PULL_FROM_START is enabled, so AddressCcRefreshListener fires only on a pull down
        // from the top.
        listView.setOnRefreshListener(new AddressCcRefreshListener(this));

        dataList = new LinkedList<>();
        adapter = new AppointmentSlotAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        Button backBtn = (Button) this.findViewById(R.id.reback_btn);
        backBtn.setOnClickListener(new BackClickListener(this));

        loadData(false);
    }
    /**
     * Field initializers run at construction, before onCreate, so context and itemClickListener
     * are already set when onCreate passes them to the adapter and the list.
     */
    AddressCcListActivity context = this;

    AdapterView.OnItemClickListener itemClickListener = new AppointmentPickListener(this);

    /**
     * Clears dataList first, then adds one new map per entry of resultList.
     */
    void fillList(List<Map<String, String>> resultList) {
        dataList.clear();
        for (Map<String, String> map : resultList) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("DAY", DateUtils.formatDate(map.get("KSRQ")));
            item.put("C_YYCC", "");
            // YYRS in the row takes the limit KSRSXZ, and KYYRS below is KSRSXZ minus the source
            // YYRS. For example, KSRSXZ "30" and YYRS "12" give row YYRS "30" and KYYRS "18". If
            // either value is null or not numeric, Integer.parseInt throws NumberFormatException
            // partway through the refill, after the clear.
            item.put("YYRS", map.get("KSRSXZ"));
            // 可预约人数 = 人数限制 - 已预约人数
            item.put("KYYRS", String.valueOf(Integer.parseInt(map.get("KSRSXZ")) - Integer.parseInt(map.get("YYRS"))));
            dataList.add(item);
        }
        // Notifies once, after the whole rebuild, so the list redraws a single time.
        adapter.notifyDataSetChanged();
    }

    void loadData(boolean reset) {
        ServiceObj send = new ServiceObj();

        Map<String, String> params = new HashMap<String, String>();

        // Only "ksyy" fills params and sets functionId. Any other value sends "{}" with functionId
        // left at ServiceObj's default.
        if (method.equals("ksyy")) {
            params.put("FZJG", fzjg);
            params.put("KSKM", this.getIntent().getStringExtra("KSKM"));
            params.put("KSDD", this.getIntent().getStringExtra("KSDD"));
            params.put("JXMC", "");
            params.put("KSCX", this.getIntent().getStringExtra("KSCX"));

            send.functionId = "T091";
        }

        String json = gson.toJson(params);

        send.sendData = json;
        send.curFzjg = fzjg;

        ServiceCall serviceCall = new ServiceCall(context, send, 2);
        // reset is only passed on to the callback; loadData itself does not read it.
        serviceCall.setCallback(new AddressCcCallback(this, reset));
        serviceCall.start();
    }
}
