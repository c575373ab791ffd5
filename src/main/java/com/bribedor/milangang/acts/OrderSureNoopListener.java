package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click handler with an empty onClick body, so a tap on its view runs no action.
 */
final class OrderSureNoopListener implements View.OnClickListener {

    final OrderSureAct activity;

    OrderSureNoopListener(final OrderSureAct act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
    }
}
