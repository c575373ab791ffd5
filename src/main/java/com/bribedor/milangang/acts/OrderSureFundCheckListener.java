/*
 * Bound to one fund product's checkable view on the order confirmation screen. When that view
 * becomes checked, the product becomes the activity's selected fund and the second result text is
 * cleared. Unchecking changes nothing.
 */
package com.bribedor.milangang.acts;

import android.widget.CompoundButton;

import com.bribedor.milangang.Models.InitConfirmOrder;

final class OrderSureFundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderSureAct activity;
    private final InitConfirmOrder.FundProduct product;

    OrderSureFundCheckListener(final OrderSureAct act, 
            final InitConfirmOrder.FundProduct p) {
        activity = act;
        product = p;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttnView, 
            final boolean isChecked) {
        if (isChecked) {
            activity.selectedFund = product;
            activity.fundResult2Text.setText("");
        }
    }
}
