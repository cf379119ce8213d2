/*
 * Collects data for an appointment request and sends it to remote services through ServiceCall.
 * The user enters an ID number, which is checked against the signed-in user's ID, and a city is
 * picked from a dialog filled by CodeDao. checkIdCard then sends a T093 request and
 * queryAppointSlots sends a T096 request. onActivityResult fills in the exam place (request code
 * 1) and the date and session (request code 2). submitAppointment sends T102 only once both are
 * set, using `driverInfo`, which must already hold a map by then.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrvKsyyActivity extends BaseActivity {

    // 服务调用
    LoadingDialog taskRunner;
    // 当前用户信息
    private NetSysUser currentUser = IntegratedApp.getInstance().getCurrentUser();
    // 返回对象
    Map<String, String> driverInfo;
    /**
     * Bound in onCreate; serialNoView's text is sent back as "LSH" when the appointment is
     * submitted.
     */
    TextView serialNoView, examTypeView, branchView, nameView, idNumberView, branchNameView;
    // 城市列表对象
    private CodeDao cityRepository;
    /**
     * Filled by buildCityDialog; its order matches the dialog's item indexes.
     */
    List<Frm_code> cityList;
    private TextView examPlaceView, appointSessionView;
    private Button backButton, nextButton, submitButton;
    // 身份证号
    private EditText idNumberInput;
    LinearLayout validateLayout, infoLayout;
    /**
     * `subject` comes from the "type" intent extra and is sent as "KSKM" in every request here;
     * `examPlace` is the code returned under "KSDD" by request code 1.
     */
    String subject, appointCity, examPlace;
    /**
     * Set only together by request code 2, and both are cleared when a different exam place is
     * chosen.
     */
    private String appointDate, appointSession;
    Gson gson = new Gson();
    /**
     * Kept as a field so the Context passed to toasts, dialogs and ServiceCall is this activity.
     */
    DrvKsyyActivity activity = this;

    /**
     * 提交预约申请
     */
    final void submitAppointment() {
        // The place is checked before the date, so a user missing both sees only the place
        // message.
        if (TextUtils.isEmpty(examPlace)) {
            Toast.makeText(activity, "请选择考试地点！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The message names the session, but appointDate is what gets checked; the two are always
        // set and cleared together in onActivityResult.
        if (TextUtils.isEmpty(appointDate)) {
            Toast.makeText(activity, "请选择预约场次！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 异步调用
        ServiceObj serviceObject = new ServiceObj();
        Map<String, Object> rawData = new HashMap<String, Object>();
        rawData.put("LSH", serialNoView.getText().toString());
        rawData.put("KSKM", subject);
        rawData.put("KSDD", examPlace);
        rawData.put("KCMC", examPlaceView.getText().toString());
        // Put as Integer, so Gson writes an unquoted number (1) instead of a string.
        rawData.put("KSCC", 1);
        // Each driverInfo lookup gives null when the key is absent; Gson leaves null map values
        // out of the JSON by default.
        rawData.put("DLR", driverInfo.get("JXMC"));
        rawData.put("JLY", driverInfo.get("JLY"));
        rawData.put("KCHP", driverInfo.get("KCHP"));
        rawData.put("PXSHRQ", driverInfo.get("PXSHRQ"));
        // Today's date goes under "YYRQ", while the chosen date goes under "YKRQ". That chosen
        // date itself came back from the slot screen under the "YYRQ" extra.
        rawData.put("YYRQ", DateUtils.getCurrentDate());
        rawData.put("YKRQ", appointDate);
        rawData.put("ISJX", 0);

        String entityData = gson.toJson(rawData);
        serviceObject.functionId = "T102";
        serviceObject.sendData = entityData;

        // This call passes 1 as the third argument, while the query methods in this class pass 2.
        ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 1);
        serviceCall.setCallback(new DrvKsyyActivitySubmitCallback(this));
        serviceCall.start();

    }

    /**
     * 获取预约场次信息
     */
    final void queryAppointSlots(String driverLicense, String licenseType) {

        // Sends the serial number and subject it is given as "LSH" and "KSKM" under function
        // "T096"; the reply goes to KsyyRefreshCallback.
        ServiceObj serviceObject = new ServiceObj();
        Map<String, Object> rawObject = new HashMap<String, Object>();
        rawObject.put("LSH", driverLicense);
        rawObject.put("KSKM", licenseType);

        String entityData = gson.toJson(rawObject);
        serviceObject.functionId = "T096";
        serviceObject.sendData = entityData;

        ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 2);
        serviceCall.setCallback(new KsyyRefreshCallback(this));
        serviceCall.start();
    }

    /**
     * [构建城市选择对话框]
     * @return civilOfficer
     */
    final Dialog buildCityDialog() {
        final String[] cityNames;
        // `civilOfficer` is only ever the dialog created from `builder`.
        Dialog civilOfficer = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择预约城市");
        DialogInterface.OnClickListener cityListener = new DrvKsyyActivityChoiceListener(this);
        // A new CodeDao is opened on each call and stored in the field, so onDestroy closes the
        // last one opened.
        cityRepository = new CodeDao(activity);
        cityList = cityRepository.queryAllCodes();
        cityNames = new String[cityList.size()];
        // cityNames[i] is the DMSM3 value of cityList.get(i), so a selected index maps back to the
        // same list entry.
        for (int i = 0; i < cityList.size(); i++) {
            cityNames[i] = cityList.get(i).getDMSM3();
        }
        // The -1 checked index shows the list with no item preselected.
        civilOfficer = builder.setSingleChoiceItems(cityNames, -1, cityListener).create();
        return civilOfficer;
    }

    /**
     * 页面校验
     */
    final boolean validateInput() {
        boolean result = false;

        // The checks run in order and stop at the first failure, which shows a toast and leaves
        // result false. For example, an ID that differs from the signed-in user's SFZMHM fails
        // here even when a city is chosen.
        if (TextUtils.isEmpty(idNumberInput.getText().toString())) {
            Toast.makeText(activity, "请输入身份证明号码！", Toast.LENGTH_SHORT).show();
        } else if (!currentUser.getSFZMHM().equals(idNumberInput.getText().toString())) {
            Toast.makeText(activity, "请输入注册时使用的身份证明号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(appointCity)) {
            Toast.makeText(activity, "请选择预约城市！", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 校验身份证信息
     */
    final void checkIdCard() {
        // 异步调用
        ServiceObj serviceObject = new ServiceObj();
        // Sends the typed ID, the subject and ISJX 0 under function "T093"; the reply goes to
        // KsyyQueryCallback.
        Map<String, Object> rawData = new HashMap<String, Object>();
        rawData.put("SFZMHM", this.idNumberInput.getText().toString());
        rawData.put("KSKM", subject);
        rawData.put("ISJX", 0);

        String entityData = gson.toJson(rawData);
        serviceObject.functionId = "T093";
        serviceObject.sendData = entityData;

        ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 2);
        serviceCall.setCallback(new KsyyQueryCallback(this));
        serviceCall.start();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the earlier place and session stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // `equals` with a null argument is false, so the first place chosen (examPlace
                // still null) also clears the date and session. Choosing the same place again, for
                // example "A" then "A", keeps them.
                if (!data.getStringExtra("KSDD").equals(examPlace)) {
                    this.appointDate = "";
                    this.appointSession = "";
                    appointSessionView.setText("");
                }
                this.examPlace = data.getStringExtra("KSDD");
                this.examPlaceView.setText(data.getStringExtra("KCMC"));
            }
            if (requestCode == 2) {
                appointDate = data.getStringExtra("YYRQ");
                appointSession = data.getStringExtra("YYCC");
                String cyycc = data.getStringExtra("C_YYCC");
                // Shows the date and the C_YYCC text, e.g. "2-part" display "<YYRQ> <C_YYCC>",
                // while the YYCC value is kept in appointSession.
                appointSessionView.setText(appointDate + " " + cyycc);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dorsaria.integratedserviceplat.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.drv_ksyy);
        examPlaceView = (TextView) findViewById(R.id.tvKsdd);
        appointSessionView = (TextView) findViewById(R.id.tvYycc);
        idNumberView = (TextView) findViewById(R.id.tvSfzmhm);
        branchNameView = (TextView) findViewById(R.id.tvsFzjg);
        nameView = (TextView) findViewById(R.id.tvXm);
        serialNoView = (TextView) findViewById(R.id.tvLsh);
        examTypeView = (TextView) findViewById(R.id.tvZkcx);
        branchView = (TextView) findViewById(R.id.tvFzjg);
        backButton = (Button) findViewById(R.id.btnBack);
        nextButton = (Button) findViewById(R.id.btnNext);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        idNumberInput = (EditText) findViewById(R.id.txtSfzmhm);
        validateLayout = (LinearLayout) findViewById(R.id.layout_validate);
        infoLayout = (LinearLayout) findViewById(R.id.layout_info);
        // Read before the listeners are set, so every request started from a click already has the
        // subject.
        subject = getIntent().getStringExtra("type");
        Button mBtn = (Button) findViewById(R.id.reback_btn);
        // The listener classes get the activity so they can call its package-level methods and
        // fields.
        mBtn.setOnClickListener(new DrvKsyyActivityBackListener(this));
        backButton.setOnClickListener(new DrvKsyyActivityToggleListener(this));
        branchView.setOnClickListener(new DrvKsyyActivityShowDialogListener(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));// 校验身份证信息
        examPlaceView.setOnClickListener(new OpenAddressListClickListener(this));// 选择考试地点
        appointSessionView.setOnClickListener(new OpenAddressCcClickListener(this));// 选择预约场次
        submitButton.setOnClickListener(new DrvKsyyActivityRefreshListener(this));
    }

    /*
     * (non-Javadoc)
     * @see com.dorsaria.integratedserviceplat.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DAO exists only if buildCityDialog ran, hence the null check.
        if (cityRepository != null) {
            cityRepository.close();
        }
    }
}
