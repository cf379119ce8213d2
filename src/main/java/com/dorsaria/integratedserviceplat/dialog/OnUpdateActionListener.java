package com.dorsaria.integratedserviceplat.dialog;

/**
 * Called by UpdatePhoneDialog for its update button and its cancel button.
 */
public interface OnUpdateActionListener {
    void onConfirm();
}
