/*
 * Forwards a click on UnbindDialog's button to its clickListener and passes the dialog along. It
 * is attached only when that listener is set.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.view.View;

class UnbindClickListener implements android.view.View.OnClickListener {
    final UnbindDialog dialog;

    UnbindClickListener(UnbindDialog unbindDialog) {
        this.dialog = unbindDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.clickListener.onClick(v, this.dialog.self);
    }
}
