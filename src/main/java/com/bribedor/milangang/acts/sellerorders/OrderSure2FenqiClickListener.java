/*
 * Click handler on OrderSure2_Act's installment control that delegates to openFenqiAct.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure2FenqiClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2FenqiClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        // Opens the screen from openFenqiAct; submitOrder is wired to a separate listener.
        sure2Act.openFenqiAct();
    }
}
