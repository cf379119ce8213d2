/*
 * Builds a new InfoDialog for each message. showMessage gives it only the close button.
 * showMessageWithCallback adds a confirm button whose click calls this helper's listener, read at
 * click time, and then dismisses.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.content.Context;

public class MessageDialogHelper {
    private Context context = null;
    OnCompleteListener listener = null;

    public MessageDialogHelper(Context context) {
        this.context = context;
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void showMessage(String message) {
        InfoDialog dialog = new InfoDialog(this.context);
        dialog.setMessage(message);
        dialog.show();
    }

    public void showMessageWithCallback(String message) {
        InfoDialog dialog = new InfoDialog(this.context);
        dialog.setMessage(message);
        dialog.setConfirmListener(new HelperConfirmListener(this));
        dialog.show();
    }
}
