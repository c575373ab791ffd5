/*
 * Click listener that moves focus to the purchase-rate field. The check avoids requesting focus
 * the field already holds.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure3FocusClickListener implements View.OnClickListener {
    final OrderSure3_BddAct sure3Act;
    OrderSure3FocusClickListener(OrderSure3_BddAct sure3Act) {
        this.sure3Act = sure3Act;
    }

    @Override
    public final void onClick(View v) {
        if (!sure3Act.purchaseRateEdit.hasFocus()) {
            sure3Act.purchaseRateEdit.requestFocus();
        }
    }
}
