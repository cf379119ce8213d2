/*
 * Collects contact, phone, address, ID number and an SMS code for one of three credential
 * operations chosen by the type extra. onCreate starts a RES_T020 query for the current user,
 * derives the title and gnid from type, and gives gnid to the SMS view through a Header together
 * with the user's mobile number. It then attaches the next, previous, submit and back listeners.
 * checkIdNo and validateInput are package-visible checks that report the first problem and return
 * false.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrvCredentialsBusiness extends BaseActivity {

    EditText contactInput;
    EditText phoneInput;
    EditText addressInput;
    EditText idNoInput;
    SmsAuthCodeView smsAuthView;

    LinearLayout infoLayout;
    LinearLayout conditionLayout;

    List<Map<String, String>> dataList;

    LoadingDialog helper;

    LoadingDialog httpHelper;

    TextView titleView;

    String type;
    String typeCode;
    String gnid;

    private Button xybButton;
    private Button sybButton;
    private Button submitButton;

    public LinearLayout mainLayout;

    /**
     * Captured at construction. checkIdNo and queryDriverInfo read this copy, while the SMS view's
     * mobile number is read from IntegratedApp again.
     */
    NetSysUser user = IntegratedApp.getInstance().getCurrentUser();

    DrvCredentialsBusiness activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.drv_credentials_business);

        // 查询用户资料
        queryDriverInfo();

        // type must be present; if it is null, equals throws NullPointerException.
        this.type = getIntent().getStringExtra("type");
        titleView = (TextView) this.findViewById(R.id.tvTitle);

        // "A", "F" and "G" map to gnid DRV_A, DRV_F and DRV_G with matching titles. Any other
        // value leaves gnid null and the title unchanged.
        if (this.type.equals("A")) {
            this.titleView.setText("驾证期满换证");
            gnid = "DRV_A";
        } else if (this.type.equals("F")) {
            this.titleView.setText("驾证遗失补证");
            gnid = "DRV_F";
        } else if (this.type.equals("G")) {
            this.titleView.setText("驾证损坏补证");
            gnid = "DRV_G";
        }

        this.idNoInput = (EditText) this.findViewById(R.id.txtSfzmhm);
        this.contactInput = (EditText) this.findViewById(R.id.txtLxr);
        this.phoneInput = (EditText) this.findViewById(R.id.txtLxdh);
        this.addressInput = (EditText) this.findViewById(R.id.txtYjdz);

        this.xybButton = (Button)this.findViewById(R.id.btn_XYB);
        this.sybButton = (Button)this.findViewById(R.id.btn_SYB);
        this.submitButton = (Button)this.findViewById(R.id.btn_tijiao);

        this.conditionLayout = (LinearLayout)this.findViewById(R.id.layout_tiaojian);
        this.infoLayout = (LinearLayout)this.findViewById(R.id.layout_info);

        this.mainLayout = (LinearLayout)this.findViewById(R.id.lay_main);

        smsAuthView = (SmsAuthCodeView) findViewById(R.id.SmsAuthCode);
        smsAuthView.setMobileNum(IntegratedApp.getInstance().getCurrentUser().getSJHM());

        // gnid must already be set above, because it is copied into the Header here.
        Header header = new Header();
        header.setGnid(gnid);
        smsAuthView.setHeader(header);

        AppUtils.setUpperCaseFilter(idNoInput);

        this.xybButton.setOnClickListener(new DrvCredentialsBusinessQueryListener(this));
        this.sybButton.setOnClickListener(new DrvCredentialsBusinessHideListener(this));
        this.submitButton.setOnClickListener(new DrvCredentialsBusinessSubmitListener(this));

        // 返回
        Button backBtn = (Button)this.findViewById(R.id.reback_btn);
        backBtn.setOnClickListener(new DrvCredentialsBusinessBackListener(this));
    }

    /**
     * Passes only when the typed value is non-empty and String.equals matches the user's SFZMHM
     * exactly, so case differences count. An empty or different value shows a dialog and returns
     * false.
     */
    final boolean checkIdNo() {
        String idNo = this.activity.idNoInput.getText().toString();
        boolean result = false;
        if (!idNo.isEmpty() && idNo.equals(this.user.getSFZMHM()))
            result = true;
        else {
            new MessageDialogHelper(this.activity).showMessage("输入的身份证明号码不能为空，并且只能是与注册用户的身份证号码相同的！");
            result = false;
        }
        return result;
    }

    /**
     * Checks contact, phone, address and SMS code, in that order. Only emptiness is tested, not
     * whether the code is correct. The first empty field gets a long toast and the method returns
     * false.
     */
    final boolean validateInput() {
        boolean result = false;
        if (this.activity.contactInput.getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "请输入联系人！", Toast.LENGTH_LONG).show();
        } else if (this.activity.phoneInput.getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "请输入联系电话！", Toast.LENGTH_LONG).show();
        } else if (this.activity.addressInput.getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "请输入邮寄地址！", Toast.LENGTH_LONG).show();
        } else if (this.activity.smsAuthView.getTxtDxyzm().getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "请输入手机短信验证码！", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }

        return result;
    }

    private void queryDriverInfo() {
        ServiceObj obj = new ServiceObj();

        Map<String, String> params = new HashMap<String, String>();

        params.put("YHDH", user.getYHDH());

        String json = new Gson().toJson(params);

        obj.functionId = "RES_T020";
        obj.sendData = json;
        // Unlike the other requests in this activity, this one sets curFzjg, taking it from the
        // user's FZJG.
        obj.curFzjg = user.getFZJG();

        ServiceCall call = new ServiceCall(activity, obj, 2);
        call.setCallback(new DrvCredentialsBusinessQueryCallback(this));
        call.start();
    }
}
