package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class OrderSure2BddAltClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2BddAltClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        // Same action as OrderSure2BddClickListener; both call openBddAct.
        sure2Act.openBddAct();
    }
}
