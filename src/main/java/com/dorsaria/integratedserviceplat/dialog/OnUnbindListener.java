package com.dorsaria.integratedserviceplat.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Receives an UnbindDialog button click with the view and the dialog.
 */
public interface OnUnbindListener {
    void onClick(View view, Dialog dialog);
}
