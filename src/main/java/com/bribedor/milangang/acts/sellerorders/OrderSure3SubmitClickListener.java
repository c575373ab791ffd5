/*
 * Click listener that hands the third confirmation step's input to confirmInput on its activity.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure3SubmitClickListener implements View.OnClickListener {
    final OrderSure3_BddAct sure3Act;
    OrderSure3SubmitClickListener(OrderSure3_BddAct sure3Act) {
        this.sure3Act = sure3Act;
    }

    @Override
    public final void onClick(View v) {
        sure3Act.confirmInput();
    }
}
