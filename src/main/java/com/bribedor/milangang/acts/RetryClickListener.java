package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the balance popup.
 */
final class RetryClickListener implements View.OnClickListener {

    final OrderSureAct activity;

    RetryClickListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the balance popup with false, the same call SubmitClickListener makes.
        activity.dismissBalancePopup(false);
    }
}
