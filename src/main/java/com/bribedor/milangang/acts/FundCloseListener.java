/*
 * Keeps the OrderSureAct passed at construction and forwards each click to dismissFundPopup,
 * without checking whether the popup is showing.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the fund popup.
 */
final class FundCloseListener implements View.OnClickListener {

    final OrderSureAct activity;

    FundCloseListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false, unlike FundReturnListener, which dismisses the fund popup with
        // true.
        activity.dismissFundPopup(false);
    }
}
