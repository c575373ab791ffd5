/*
 * Click listener that submits the order of the second confirmation step by calling submitOrder.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure2SubmitOrderClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2SubmitOrderClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        // The actual order submission; OrderSure2FenqiClickListener opens openFenqiAct instead.
        sure2Act.submitOrder();
    }
}
