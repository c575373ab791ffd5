package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure2BddClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2BddClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        // Serves both the trade-fee rate row and the purchase-rate row.
        sure2Act.openBddAct();
    }
}
