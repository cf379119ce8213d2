/*
 * Applies a pick from the card dialog. The tapped position is mapped through indices to a position
 * in cards, that card's map becomes userInfo, its details are shown, and then the dialog closes.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

class CardChoiceClickListener implements DialogInterface.OnClickListener {
    final IcbcActivationActivity activity;
    private final List cards;
    private final List indices;

    CardChoiceClickListener(IcbcActivationActivity activity, List cards, List indices) {
        this.activity = activity;
        this.cards = cards;
        this.indices = indices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, with indices [1, 3], tapping the second item loads cards.get(3).
        activity.userInfo = (Map) cards.get((Integer) indices.get(which));
        activity.showIcbcUserInfo();
        dialog.dismiss();
    }
}
