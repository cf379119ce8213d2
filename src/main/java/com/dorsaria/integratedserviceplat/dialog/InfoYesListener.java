/*
 * Passes a confirm click to the dialog's confirmListener along with the dialog itself. InfoDialog
 * attaches it only when that listener exists.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.view.View;

class InfoYesListener implements android.view.View.OnClickListener {
    final InfoDialog dialog;

    InfoYesListener(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.confirmListener.onClick(v, this.dialog.self);
    }
}
