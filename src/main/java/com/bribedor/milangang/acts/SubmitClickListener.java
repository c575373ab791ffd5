package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Second click listener that dismisses the balance popup.
 */
final class SubmitClickListener implements View.OnClickListener {

    final OrderSureAct activity;

    SubmitClickListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the balance popup, passing false; nothing is sent from here.
        activity.dismissBalancePopup(false);
    }
}
