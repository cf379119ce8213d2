/*
 * Builds and submits an appointment request for the current user. onCreate starts a RES_T020 query
 * for the user, then binds the views and click listeners. The location (ywbldd) and the date and
 * slot (yyrq, yycc) arrive through onActivityResult under request codes 1 and 2. Picking a
 * different location clears the chosen slot. submitAppointment checks that these fields are set,
 * then posts T061 along with the package-visible sfzmhm and fzjg as they stand.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DeviceInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrvBizAppointmentActivity extends BaseActivity {

    private LinearLayout mainLayout;
    private TextView ywlxView;
    TextView sfzmhmView;
    private TextView ywblddView;
    private TextView yyccView;
    EditText dabhInput;
    private Button backButton;
    private Button nextButton;
    private Button submitButton;

    String sfzmhm;

    String fzjg;
    private String yyrq;
    private String yycc;

    /**
     * Captured at construction from IntegratedApp. submitAppointment reads XM and SJHM from this
     * copy but reads YHDH from the current user again.
     */
    NetSysUser user = IntegratedApp.getInstance().getCurrentUser();

    String ywbldd;

    DrvBizAppointmentActivity activity = this;

    String[] optionNames;
    String[] optionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drvbiz_appointment);

        // 查询用户资料
        queryDriverInfo();

        // The driver query above has already started. It reads only the user field, which is set
        // at construction, so it does not depend on these views.
        this.mainLayout = (LinearLayout) findViewById(R.id.lay_main);

        this.ywlxView = (TextView) this.findViewById(R.id.tvYwlx);
        this.sfzmhmView = (TextView) this.findViewById(R.id.tvSfzmhm);
        this.ywblddView = (TextView) this.findViewById(R.id.tvYwbldd);
        this.yyccView = (TextView) this.findViewById(R.id.tvYycc);
        this.dabhInput = (EditText) this.findViewById(R.id.txtDabh);
        this.backButton = (Button) this.findViewById(R.id.btnBack);
        this.nextButton = (Button) this.findViewById(R.id.btnNext);
        this.submitButton = (Button) this.findViewById(R.id.btnSubmit);
        this.validateLayout = (LinearLayout) this.findViewById(R.id.layout_validate);
        this.infoLayout = (LinearLayout) this.findViewById(R.id.layout_info);

        this.sfzmhmView.setOnClickListener(new DrvBizDriverPickClickListener(this));
        this.ywblddView.setOnClickListener(new DrvBizOpenYwBlddClickListener(this));
        this.yyccView.setOnClickListener(new DrvBizOpenYyccClickListener(this));
        this.backButton.setOnClickListener(new DrvBizFormHideClickListener(this));
        this.submitButton.setOnClickListener(new DrvBizQueryClickListener(this));

        // 返回
        Button backBtn = (Button) this.findViewById(R.id.reback_btn);
        backBtn.setOnClickListener(new DrvBizCloseClickListener(this));

        this.nextButton.setOnClickListener(new DrvBizSubmitClickListener(this));
    }


    LinearLayout validateLayout;

    LinearLayout infoLayout;

    LoadingDialog helper;

    /**
     * Returns after a short toast when ywbldd is empty, or when either yyrq or yycc is empty. Only
     * the first failing check is reported.
     */
    final void submitAppointment() {
        if (TextUtils.isEmpty(ywbldd)) {
            Toast.makeText(activity, "请选择办理地点！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(yyrq) || TextUtils.isEmpty(yycc)) {
            Toast.makeText(activity, "请选择预约场次！", Toast.LENGTH_SHORT).show();
            return;
        }

        ServiceObj obj = new ServiceObj();

        Map<String, String> map = new HashMap<String, String>();// 创建Map对象
        DeviceInfo deviceInfo = new DeviceInfo(activity);

        // This read goes back to IntegratedApp at call time instead of using the user field.
        String yhdh = IntegratedApp.getInstance().getCurrentUser().getYHDH();
        map.put("YHDH", yhdh);
        map.put("YWLX", "");
        map.put("YWBLDD", ywbldd);
        map.put("YYRQ", yyrq);
        map.put("YYCC", yycc);
        // SJLY and LX are fixed values. YWLX, HPZL and HPHM are sent as empty strings.
        map.put("SJLY", "04");
        map.put("LX", "2");
        map.put("SFZMHM", sfzmhm);
        map.put("CZIP", AppUtils.getLocalIp());
        map.put("HPZL", "");
        map.put("HPHM", "");
        map.put("XM", user.getXM());
        map.put("SJHM", user.getSJHM());

        String json = gson.toJson(map);

        obj.functionId = "T061";
        obj.sendData = json;
        obj.curFzjg = fzjg;

        // DrvBizSubmitCallback handles the reply.
        ServiceCall call = new ServiceCall(activity, obj, 1);
        call.setCallback(new DrvBizSubmitCallback(this));
        call.start();
    }

    /**
     * Initialized at construction, so submitAppointment can use it even though it is declared
     * below that method.
     */
    Gson gson = new Gson();

    /**
     * Checks the driver field first, then the file number, each with a long toast. It returns true
     * only when neither is empty.
     */
    final boolean validateInput() {
        boolean result = false;
        if (activity.sfzmhmView.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请选择驾驶人！", Toast.LENGTH_LONG).show();
        } else if (activity.dabhInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请输入档案编号！", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }

        return result;
    }


    /**
     * Sends only YHDH from the user captured at construction, and leaves curFzjg unset.
     */
    private void queryDriverInfo() {
        ServiceObj obj = new ServiceObj();

        Map<String, String> params = new HashMap<String, String>();

        params.put("YHDH", user.getYHDH());

        String json = new Gson().toJson(params);

        obj.functionId = "RES_T020";
        obj.sendData = json;

        ServiceCall call = new ServiceCall(activity, obj, 2);
        call.setCallback(new DrvBizQueryCallback(this));
        call.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, as are request codes other than 1 and 2.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String newYwbldd = data.getStringExtra("LQDDM");
                // A different location makes the chosen date and slot stale, so both are cleared
                // along with their view. LQDDM must be present, otherwise equals throws
                // NullPointerException. On the first pick ywbldd is null, so this branch runs and
                // clears values that are already empty.
                if (!newYwbldd.equals(ywbldd)) {
                    yyrq = "";
                    yycc = "";
                    yyccView.setText("");
                }
                ywbldd = data.getStringExtra("LQDDM");
                ywblddView.setText(data.getStringExtra("LQDMC"));
            }

            if (requestCode == 2) {
                // The slot view shows yyrq, a space, then the C_YYCC label, while yycc keeps the
                // value that is submitted.
                this.yyrq = data.getStringExtra("YYRQ");
                this.yycc = data.getStringExtra("YYCC");
                String c_yycc = data.getStringExtra("C_YYCC");
                this.yyccView.setText(this.yyrq + " " + c_yycc);
            }
        }
    }

    List<Map<String, String>> dataList;

}
