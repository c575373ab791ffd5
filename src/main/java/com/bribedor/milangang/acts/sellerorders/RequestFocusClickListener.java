/*
 * Puts focus on the owner's sellerRateEdit when the attached view is clicked, so the field's focus
 * handling runs.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class RequestFocusClickListener implements View.OnClickListener {
    final OrderSure3_BddAct owner;

    RequestFocusClickListener(OrderSure3_BddAct orderSure3BddAct) {
        owner = orderSure3BddAct;
    }

    @Override
    public final void onClick(View v) {
        // Skipping requestFocus when the field already has focus keeps a repeat click from running
        // focus handling again.
        if (!owner.sellerRateEdit.hasFocus()) {
            owner.sellerRateEdit.requestFocus();
        }
    }
}
