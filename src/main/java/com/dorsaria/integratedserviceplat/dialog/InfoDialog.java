/*
 * Shows a centered, full-width message dialog. Title, message and listener are stored by setters
 * and only copied into the views in onCreate, so they must be set before the dialog is first
 * shown. The confirm button gets InfoYesListener only when confirmListener is set, and is hidden
 * otherwise. The other button always gets InfoNoListener, which just dismisses.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

public class InfoDialog extends Dialog {
    OnConfirmListener confirmListener;
    private Context context = null;
    private WindowManager.LayoutParams lp;
    private Button messageBtnN;
    private Button messageBtnY;
    private TextView messageInfo;
    private CharSequence messageNo;
    private CharSequence messageText;
    private CharSequence messageYes;
    private TextView messageTitle;
    private CharSequence titleMsg;
    /**
     * self is the Dialog that InfoYesListener hands to OnConfirmListener.onClick.
     */
    InfoDialog self = this;

    public InfoDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMessage(CharSequence message) {
        this.messageText = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(this.context);
        View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_info_msg, null);
        this.messageInfo = (TextView) v.findViewById(R.id.msg_info);
        this.messageTitle = (TextView) v.findViewById(R.id.tvTitle);
        this.messageBtnY = (Button) v.findViewById(R.id.btnY);
        this.messageBtnN = (Button) v.findViewById(R.id.btnN);
        if (this.titleMsg != null) {
            this.messageTitle.setText(this.titleMsg);
        }
        if (this.messageYes != null) {
            this.messageBtnY.setText(this.messageYes);
        }
        if (this.messageNo != null) {
            this.messageBtnN.setText(this.messageNo);
        }
        if (this.messageText != null) {
            this.messageInfo.setText(this.messageText);
        }
        if (this.confirmListener != null) {
            this.messageBtnY.setOnClickListener(new InfoYesListener(this));
        } else {
            this.messageBtnY.setVisibility(View.GONE);
        }
        this.messageBtnN.setOnClickListener(new InfoNoListener(this));
        setContentView(v);
        this.lp = getWindow().getAttributes();
        // Width -1 is MATCH_PARENT, so the dialog spans the screen, and gravity 17 is
        // Gravity.CENTER. These are applied after setContentView.
        this.lp.width = -1;
        this.lp.gravity = 17;
        this.lp.alpha = 1.0f;
        getWindow().setAttributes(this.lp);
    }

    @Override
    public void setTitle(CharSequence s) {
        this.titleMsg = s;
    }
}
