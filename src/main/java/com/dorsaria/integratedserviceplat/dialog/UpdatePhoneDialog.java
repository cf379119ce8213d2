/*
 * Shows a centered, full-width dialog with a title, an info line, two phone fields, and update and
 * cancel buttons. Setters store values that onCreate copies into the views, so they must run
 * before the first show. The getters read the fields at call time, so they need onCreate to have
 * run. Each button only calls its OnUpdateActionListener through UpdateConfirmListener or
 * UpdateCancelListener. Checking input and dismissing are left to the caller, which reads the
 * fields through getNewPhone, getOldPhone or getContentView.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.util.AppUtils;

public class UpdatePhoneDialog extends Dialog {
    OnUpdateActionListener cancelListener;
    private View contentView;
    private Context context;
    private Button cancelButton;
    private EditText newPhoneEdit;
    private String info;
    private TextView infoView;
    private EditText oldPhoneEdit;
    private String phone;
    private String title;
    private TextView titleView;
    OnUpdateActionListener updateListener;
    private Button updateButton;
    private WindowManager.LayoutParams layoutParams;
    private String newPhone;

    public UpdatePhoneDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    /**
     * Null until onCreate inflates the layout.
     */
    public View getContentView() {
        return this.contentView;
    }

    public void setUpdateListener(OnUpdateActionListener listener) {
        this.updateListener = listener;
    }

    public void setPhone(String s) {
        this.phone = s;
    }

    /**
     * Valid only after onCreate, because oldPhoneEdit is assigned there. The same holds for
     * getNewPhone.
     */
    public String getOldPhone() {
        return this.oldPhoneEdit.getText().toString();
    }

    public void setCancelListener(OnUpdateActionListener listener) {
        this.cancelListener = listener;
    }

    public void setTitleText(String s) {
        this.title = s;
    }

    public String getNewPhone() {
        return this.newPhoneEdit.getText().toString();
    }

    public void setInfo(String s) {
        this.info = s;
    }

    public void setNewPhone(String s) {
        this.newPhone = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(this.context);
        this.contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_sjhm_update, null);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tvTitle);
        this.infoView = (TextView) this.contentView.findViewById(R.id.tvInfo);
        this.oldPhoneEdit = (EditText) this.contentView.findViewById(R.id.txtOlder);
        this.newPhoneEdit = (EditText) this.contentView.findViewById(R.id.txtNew);
        this.updateButton = (Button) this.contentView.findViewById(R.id.gengxin);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.bugengxin);
        if (this.title != null) {
            this.titleView.setText(this.title);
        }
        if (this.info != null) {
            this.infoView.setText(this.info);
        }
        // The order matters here. A non-empty phone is applied after newPhone, so newPhoneEdit
        // ends up with the result of AppUtils.replaceSegment for phone with "*", 3 and 4, and the
        // field is locked against edits.
        if (!TextUtils.isEmpty(this.newPhone)) {
            this.newPhoneEdit.setText(this.newPhone);
        }
        if (!TextUtils.isEmpty(this.phone)) {
            this.newPhoneEdit.setText(AppUtils.replaceSegment(this.phone, "*", 3, 4));
            this.newPhoneEdit.setEnabled(false);
        }
        this.updateButton.setOnClickListener(new UpdateConfirmListener(this));
        this.cancelButton.setOnClickListener(new UpdateCancelListener(this));
        setContentView(this.contentView);
        this.layoutParams = getWindow().getAttributes();
        // Width -1 is MATCH_PARENT, gravity 17 is Gravity.CENTER, and alpha 1.0 keeps the window
        // fully opaque.
        this.layoutParams.width = -1;
        this.layoutParams.gravity = 17;
        this.layoutParams.alpha = 1.0f;
        getWindow().setAttributes(this.layoutParams);
    }
}
