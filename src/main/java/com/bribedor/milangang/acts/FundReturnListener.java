/*
 * Holds the OrderSureAct and calls dismissFundPopup(true) on click. FundCloseListener and
 * FundBackListener pass false for the same popup.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Return button of the fund popup when no fund can be chosen: dismisses the popup with true.
 */
final class FundReturnListener implements View.OnClickListener {

    final OrderSureAct activity;

    FundReturnListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissFundPopup(true);
    }
}
