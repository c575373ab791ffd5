/*
 * Copies the cash checkbox state straight into the order's pay info; no view is refreshed here.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.widget.CompoundButton;

final class OrderSure3CashCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderSure3_BddAct sure3Act;
    OrderSure3CashCheckedListener(OrderSure3_BddAct sure3Act) {
        this.sure3Act = sure3Act;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean ck) {
        sure3Act.orderResult.getPayInfo().setIsCash(ck);
    }
}
