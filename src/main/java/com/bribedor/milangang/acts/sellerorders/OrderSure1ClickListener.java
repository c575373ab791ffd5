/*
 * Click listener that moves the first order-confirmation step on by calling goToNextStep.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure1ClickListener implements View.OnClickListener {
    final OrderSure1_Act sure1Act;
    OrderSure1ClickListener(OrderSure1_Act sure1Act) {
        this.sure1Act = sure1Act;
    }

    @Override
    public final void onClick(View view) {
        sure1Act.goToNextStep();
    }
}
