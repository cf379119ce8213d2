/*
 * Called by MessageDialogHelper when a callback message is confirmed.
 */
package com.dorsaria.integratedserviceplat.dialog;

public interface OnCompleteListener {
    void onComplete();
}
