/*
 * Dismisses its InfoDialog on every click, without calling any listener.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.view.View;

class InfoNoListener implements android.view.View.OnClickListener {
    final InfoDialog dialog;

    InfoNoListener(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
