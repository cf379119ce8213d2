/*
 * Shows a pull-to-refresh list of locations returned by a remote query. onCreate reads the method
 * and curFzjg extras, binds an AddressAdapter to dataList, and calls loadData(false). loadData
 * sends request T090 through ServiceCall, and AddressLoadCallback receives the reply. fillList
 * maps each result entry to a row and refills the shared dataList in place.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.AddressAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity {
    PullToRefreshListView listView;

    LoadingDialog helper;

    Gson gson;

    AddressListActivity context = this;

    /**
     * Built at construction, before onCreate attaches it to the list.
     */
    AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);

    private AddressAdapter adapter;

    private String method;
    private String fzjg;

    private List<Map<String, String>> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywbldd_list);

        method = this.getIntent().getStringExtra("method");
        fzjg = this.getIntent().getStringExtra("curFzjg");

        gson = new Gson();

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new AddressRefreshListener(this));

        dataList = new LinkedList<>();
        adapter = new AddressAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        Button backBtn = (Button) this.findViewById(R.id.reback_btn);
        backBtn.setOnClickListener(new AddressCloseClickListener(this));

        loadData(false);
    }

    /**
     * Each row takes DDMC from KCMC and DDID from KSDD. Existing rows are dropped first, and the
     * adapter is notified once at the end.
     */
    void fillList(List<Map<String, String>> resultList) {
        dataList.clear();
        for (Map<String, String> map : resultList) {
            Map<String, String> item = new HashMap<>();
            item.put("DDMC", map.get("KCMC"));
            // LXDZ and LXDH are set to a single space, not to an empty string.
            item.put("LXDZ", " ");
            item.put("LXDH", " ");
            item.put("DDID", map.get("KSDD"));
            dataList.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    void loadData(boolean reset) {
        ServiceObj obj = new ServiceObj();

        Map<String, String> params = new HashMap<String, String>();

        // If method is not "ksyy", the request goes out as "{}" with no functionId set here. A
        // null method throws NullPointerException.
        if (method.equals("ksyy")) {
            params.put("FZJG", fzjg);
            params.put("KSKM", this.getIntent().getStringExtra("KSKM"));
            params.put("JXMC", this.getIntent().getStringExtra("JXMC"));

            obj.functionId = "T090";
        }

        String json = gson.toJson(params);
        obj.sendData = json;
        obj.curFzjg = fzjg;

        ServiceCall call = new ServiceCall(context, obj, 2);
        // reset is passed to AddressLoadCallback and is not read in this method.
        call.setCallback(new AddressLoadCallback(this, reset));
        call.start();
    }
}
