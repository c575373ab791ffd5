/*
 * Holds the order confirmation activity and closes its fund popup with false on every click.
 * FundCloseListener makes the identical call from another view.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Alternate click listener that dismisses the fund popup.
 */
final class FundBackListener implements View.OnClickListener {

    final OrderSureAct activity;

    FundBackListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same action as FundCloseListener: the fund popup is dismissed with false.
        activity.dismissFundPopup(false);
    }
}
