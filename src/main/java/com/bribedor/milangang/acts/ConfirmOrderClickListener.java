package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the fund popup with confirmation.
 */
final class ConfirmOrderClickListener implements View.OnClickListener {

    final OrderSureAct activity;

    ConfirmOrderClickListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissFundPopup(true);
    }
}
