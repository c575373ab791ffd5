/*
 * Moves input focus to the owner's prePayRateEdit on click, so any focus listener set on that
 * field then runs.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class FocusPreRateClickListener implements View.OnClickListener {
    final OrderSure3_FenqiAct owner;

    FocusPreRateClickListener(OrderSure3_FenqiAct orderSure3FenqiAct) {
        owner = orderSure3FenqiAct;
    }

    @Override
    public final void onClick(View v) {
        owner.prePayRateEdit.requestFocus();
    }
}
