/*
 * Holds the label and delete button of one inflated dropdown row. It is stored as the row view's
 * tag, so reused rows skip findViewById.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.ImageButton;
import android.widget.TextView;

class ListItemHolder {
    final LoginActivity activity;
    TextView label;
    ImageButton deleteButton;

    ListItemHolder(LoginActivity activity) {
        this.activity = activity;
    }
}
