/*
 * Listener for a second view of the balance popup. It keeps the OrderSureAct given at construction
 * and forwards each click to it without checking whether the popup is showing.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the balance popup.
 */
final class BalanceCloseListener implements View.OnClickListener {

    final OrderSureAct activity;

    BalanceCloseListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the balance popup with false, the same call BalanceBackListener makes.
        activity.dismissBalancePopup(false);
    }
}
