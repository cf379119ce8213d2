/*
 * Screen for picking a business type and a licence, then querying records page by page. onCreate
 * binds the type and licence pickers, the search and back buttons, and a list with pull gestures
 * disabled. It also starts a RES_T020 user query answered by DriverBindCallback. queryRecords
 * posts D020 with a caller-supplied parameter map under the current fzjg, and PagedQueryCallback
 * takes the reply. The indexes, params and fzjg are package-visible and kept in pairs of current
 * and last values.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.adapter.BusinessSelectAdapter;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrvBusinessSel extends BaseActivity {

    /**
     * Parallel to typeCodes by index. For example, index 2 "遗失补证" pairs with {"C", "F"}.
     */
    String[] typeLabels = {"所有", "期满换证", "遗失补证", "损坏补证"};

    /**
     * Every pair starts with "C". Index 0 ("所有") has an empty second code.
     */
    String[][] typeCodes = {{"C", ""}, {"C", "A"}, {"C", "F"}, {"C", "G"}};

    TextView ywlxView;

    TextView sfzmhmView;

    List<Map<String, String>> dataList = new ArrayList<>();

    String[] ids;
    String[] names;
    String[] values;

    PullToRefreshListView listView;

    BusinessSelectAdapter adapter;

    LoadingDialog helper;

    boolean loaded = false;
    boolean pending = false;
    boolean reset = false;

    int licenceIndex;
    int lastLicenceIndex;
    int typeIndex;
    int lastTypeIndex;
    String rows = "10";

    String fzjg;

    Map<String, String> params = new HashMap<>();
    Map<String, String> lastParams = new HashMap<>();

    DrvBusinessSel activity = this;

    String lastFzjg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.drv_business_sel);

        ywlxView = (TextView)findViewById(R.id.tvYwlx);
        sfzmhmView = (TextView)findViewById(R.id.tvSfzmhm);

        listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        // DISABLED turns pull gestures off even though a refresh listener is attached just below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setOnRefreshListener(new BusinessRefreshListener(this));

        // Uses the user field, which is initialized at construction even though it is declared
        // after this method.
        loadUserInfo();

        ywlxView.setOnClickListener(new DrvBusinessSelTypeClickListener(this));
        sfzmhmView.setOnClickListener(new DrvBusinessSelLicenseClickListener(this));

        Button backBtn = (Button) this.findViewById(R.id.reback_btn);
        Button queryBtn = (Button) this.findViewById(R.id.chaxun_btn);
        backBtn.setOnClickListener(new BusinessBackClickListener(this));
        queryBtn.setOnClickListener(new DrvBusinessSelSearchListener(this));

        listView.getRefreshableView().setCacheColorHint(0);
        listView.getRefreshableView().setDividerHeight(0);

        // Inflated with no parent and not added to the list in onCreate. Its click listener is set
        // to null.
        footerView = LayoutInflater.from(activity).inflate(R.layout.pull_to_refresh_footer_helper, null);
        ((TextView) footerView.findViewById(R.id.foot_tipsTextView)).setText("没有更多内容了...");
        footerView.setOnClickListener(null);
    }

    /**
     * Sends only YHDH and leaves curFzjg unset; DriverBindCallback handles the reply.
     */
    private void loadUserInfo() {
        ServiceObj obj = new ServiceObj();

        Map<String, String> params = new HashMap<String, String>();

        params.put("YHDH", user.getYHDH());

        String json = new Gson().toJson(params);

        obj.functionId = "RES_T020";
        obj.sendData = json;

        ServiceCall call = new ServiceCall(activity, obj, 2);
        call.setCallback(new DriverBindCallback(this));
        call.start();
    }

    private NetSysUser user = IntegratedApp.getInstance().getCurrentUser();

    View footerView;

    /**
     * The params argument shadows the params field. curFzjg takes fzjg as it stands when called,
     * which is null until something assigns it.
     */
    final void queryRecords(Map<String, String> params) {
        ServiceObj obj = new ServiceObj();

        String json = new Gson().toJson(params);

        obj.functionId = "D020";
        obj.sendData = json;
        obj.curFzjg = this.fzjg;

        ServiceCall call = new ServiceCall(activity, obj, 2);
        call.setCallback(new PagedQueryCallback(this));
        call.start();
    }
}
