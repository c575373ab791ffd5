/*
 * Forwards a click on the attached view into the owner's confirmInput().
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final OrderSure3_FenqiAct owner;

    SubmitClickListener(OrderSure3_FenqiAct orderSure3FenqiAct) {
        owner = orderSure3FenqiAct;
    }

    @Override
    public final void onClick(View v) {
        owner.confirmInput();
    }
}
