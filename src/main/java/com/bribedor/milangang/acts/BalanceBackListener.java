/*
 * Holds the order confirmation activity and calls its dismissBalancePopup with false on every
 * click. BalanceCloseListener makes the identical call, so two views can close the popup.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Back area of the balance popup: dismisses the popup.
 */
final class BalanceBackListener implements View.OnClickListener {

    final OrderSureAct activity;

    BalanceBackListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the balance popup, passing false; nothing is sent from here.
        activity.dismissBalancePopup(false);
    }
}
