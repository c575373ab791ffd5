/*
 * Click listener that opens the contract view of the second order-confirmation step through
 * openContract.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure2ContractClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2ContractClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        sure2Act.openContract();
    }
}
