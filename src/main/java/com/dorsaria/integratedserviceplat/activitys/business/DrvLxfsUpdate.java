/*
 * Edits a driver's contact details (city, district, address, postcode, mobile number and email)
 * through a two-step form. onCreate binds the views, opens a CodeDao for address lookups, and
 * reads the "sfzmhm", "fzjg" and "dabh" intent extras. When the first two are both missing, it
 * requests the user's account data (RES_T020) and lets the user pick a licence. Otherwise it shows
 * the passed ID directly. validateLicense guards the first step and validateContact the second;
 * validateContact may rely on `userInfo` already being filled.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.dorsaria.integratedserviceplat.customview.SmsAuthCodeView;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrvLxfsUpdate extends BaseActivity {
    // 服务调用
    LoadingDialog taskRunner;
    // 当前用户信息
    NetSysUser currentUser = IntegratedApp.getInstance().getCurrentUser();
    DrvLxfsUpdate activity = this;
    TextView idNumberView, cityView, districtView, addressLabelView;
    LinearLayout infoLayout, conditionLayout;
    List<Map<String, String>> licenceRecords;
    /**
     * mobileInput is made non-typing in onCreate; the number validated is taken from
     * `mobileNumber` or `userInfo` instead.
     */
    EditText archiveNoInput, addressInput, postcodeInput, mobileInput, emailInput;
    SmsAuthCodeView smsAuthView;
    /**
     * Read in validateContact for "SJHM" when `mobileNumber` is empty, so it must hold a map by
     * then.
     */
    Map<String, String> userInfo;// 个人信息
    // 数据库读取地址信息
    CodeDao cityRepository = null;
    List<Frm_code> cityList = null, districtList = null;
    String[] cityArray = null, districtArray = null;
    String[] idNumbers, driverNames;
    String selectedCode = null;
    /**
     * `branchArg` and `idNumberArg` hold the "fzjg" and "sfzmhm" extras; both being null selects
     * the account-lookup path in onCreate.
     */
    String branchArg, idNumberArg, mobileNumber;
    LoadingDialog secondaryTaskRunner;

    /**
     * 校验驾驶证档案信息
     * @return result
     */
    final boolean validateLicense() {
        boolean result = false;
        // Both fields are only checked for being empty, and a toast names the first empty one.
        if (activity.idNumberView.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请选择驾驶证！", Toast.LENGTH_LONG).show();
        } else if (activity.archiveNoInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请输入驾驶证档案编号！", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 校验联系方式信息
     * @return result
     */
    final boolean validateContact() {
        boolean result = false;
        String mobile;

        // The address fields are checked in screen order, and the first empty one stops validation
        // with its own toast.
        if (activity.cityView.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请选择城市！", Toast.LENGTH_LONG).show();
        } else if (activity.districtView.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请选择区县！", Toast.LENGTH_LONG).show();
        } else if (activity.addressInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请输入详细地址！", Toast.LENGTH_LONG).show();
        } else if (activity.postcodeInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请输入邮政编码！", Toast.LENGTH_LONG).show();
        } else {
            // The stored `mobileNumber` is used first. If it is null or empty, the account's SJHM
            // is used instead. For example, when `mobileNumber` is null and SJHM is "13800000000",
            // that number is checked by AppUtils.isValidMobile.
            mobile = mobileNumber;
            if (TextUtils.isEmpty(mobile)) {
                mobile = activity.userInfo.get("SJHM");
            }
            if (!AppUtils.isValidMobile(mobile)) {
                Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
            } else if (!activity.emailInput.getText().toString().isEmpty() && !AppUtils.isValidEmail(activity.emailInput.getText().toString())) {
                Toast.makeText(activity, "请输入正确的电子邮箱！", Toast.LENGTH_LONG).show();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // 异步调用
        ServiceObj serviceObject = new ServiceObj();
        Map<String, Object> rawData = new HashMap<String, Object>();
        // Only the current user's YHDH is sent, and the reply is handled by LxfsQueryCallback.
        rawData.put("YHDH", currentUser.getYHDH());

        // 调用服务
        String entityData = new Gson().toJson(rawData);
        serviceObject.functionId = "RES_T020";
        serviceObject.sendData = entityData;

        ServiceCall serviceCall = new ServiceCall(activity, serviceObject, 2);
        serviceCall.setCallback(new LxfsQueryCallback(this));
        serviceCall.start();
    }

    /*
     * (non-Javadoc)
     * @see com.dorsaria.integratedserviceplat.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.drv_lxfs_update);

        conditionLayout = (LinearLayout) findViewById(R.id.layout_tiaojian);
        idNumberView = (TextView) findViewById(R.id.tvSfzmhm);
        archiveNoInput = (EditText) findViewById(R.id.txtDabh);
        infoLayout = (LinearLayout) findViewById(R.id.layout_info);
        cityView = (TextView) findViewById(R.id.shi);
        districtView = (TextView) findViewById(R.id.xian);
        addressLabelView = (TextView) findViewById(R.id.Xxdz_gd);
        addressInput = (EditText) findViewById(R.id.txtXxdz);
        postcodeInput = (EditText) findViewById(R.id.txtYzbm);
        mobileInput = (EditText) findViewById(R.id.txtSjhm);
        // TYPE_NULL keeps the soft keyboard from editing this field; it still receives focus,
        // which PhoneFocusListener watches.
        mobileInput.setInputType(InputType.TYPE_NULL);
        emailInput = (EditText) findViewById(R.id.txtDzyx);
        smsAuthView = (SmsAuthCodeView) findViewById(R.id.SmsAuthCode);
        // The SMS code view is tied to the signed-in user's SJHM, not to the text in mobileInput.
        smsAuthView.setMobileNum(IntegratedApp.getInstance().getCurrentUser().getSJHM());
        Header headerBean = new Header();
        // The header's gnid is set to "DRV_L" before the view uses it.
        headerBean.setGnid("DRV_L");
        smsAuthView.setHeader(headerBean);

        cityView.setOnClickListener(new CitySelectClickListener(this));
        mobileInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        final Button rebackBtn = (Button) findViewById(R.id.reback_btn);
        final Button queryAddressButton = (Button) findViewById(R.id.btn_XYB);
        final Button showEditViewButton = (Button) findViewById(R.id.btn_SYB);
        final Button submitRequestButton = (Button) findViewById(R.id.btn_tijiao);
        rebackBtn.setOnClickListener(new CloseClickListener(this));
        queryAddressButton.setOnClickListener(new QueryDocumentClickListener(this));
        showEditViewButton.setOnClickListener(new ShowEditClickListener(this));
        submitRequestButton.setOnClickListener(new SubmitUpdateClickListener(this));
        // Opened here for the screen's whole life and closed in onDestroy.
        cityRepository = new CodeDao(this);
        // 获取传入驾驶人信息
        final Intent intent = getIntent();
        activity.idNumberArg = intent.getStringExtra("sfzmhm");
        activity.branchArg = intent.getStringExtra("fzjg");
        // The "dabh" extra fills the archive number field on both paths, so validateLicense can
        // pass without typing when the caller supplies it.
        activity.archiveNoInput.setText(intent.getStringExtra("dabh"));
        // The lookup runs only when both extras are null; if just one is supplied, the else branch
        // shows the ID as passed.
        if (activity.idNumberArg == null && activity.branchArg == null) {
            // 请求用户账户信息
            loadUserInfo();
            idNumberView.setOnClickListener(new LicenseSelectClickListener(this));
        } else {
            // 填写所需的信息
            activity.idNumberView.setText(activity.idNumberArg);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dorsaria.integratedserviceplat.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cityRepository != null) {
            cityRepository.close();
        }
    }
}
