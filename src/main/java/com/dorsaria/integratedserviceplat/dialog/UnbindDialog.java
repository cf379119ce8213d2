/*
 * Shows a dialog anchored to the bottom, with a title and one button. Title, button text and
 * listener are stored by setters and applied in onCreate, so they count only when set before the
 * first show. Without an OnUnbindListener, the button gets no click handler. No code here
 * dismisses the dialog after a click; the listener can do that through the Dialog it receives.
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

public class UnbindDialog extends Dialog {
    OnUnbindListener clickListener;
    private Context context;
    private WindowManager.LayoutParams lp;
    private Button unbindBtn;
    private TextView unbindTitle;
    /**
     * self is the Dialog that UnbindClickListener passes to OnUnbindListener.onClick.
     */
    UnbindDialog self = this;
    private CharSequence sureText;
    private CharSequence title;

    public UnbindDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setClickListener(OnUnbindListener listener) {
        this.clickListener = listener;
    }

    public void setButtonText(CharSequence s) {
        this.sureText = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(this.context);
        View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.unbind_dialog, null);
        this.unbindTitle = (TextView) v.findViewById(R.id.tvTitle);
        this.unbindBtn = (Button) v.findViewById(R.id.btn);
        if (this.title != null) {
            this.unbindTitle.setText(this.title);
        }
        if (this.sureText != null) {
            this.unbindBtn.setText(this.sureText);
        }
        if (this.clickListener != null) {
            this.unbindBtn.setOnClickListener(new UnbindClickListener(this));
        }
        setContentView(v);
        this.lp = getWindow().getAttributes();
        // Gravity 80 is Gravity.BOTTOM. Unlike InfoDialog, the width is not set here.
        this.lp.gravity = 80;
        this.lp.alpha = 1.0f;
        getWindow().setAttributes(this.lp);
    }

    @Override
    public void setTitle(CharSequence s) {
        this.title = s;
    }
}
