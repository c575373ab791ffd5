/*
 * Moves input focus to the owner's middlePayRateEdit when the attached view is clicked, so any
 * focus listener on that field runs.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class FocusMiddleRateClickListener implements View.OnClickListener {
    final OrderSure3_FenqiAct owner;

    FocusMiddleRateClickListener(OrderSure3_FenqiAct orderSure3FenqiAct) {
        owner = orderSure3FenqiAct;
    }

    @Override
    public final void onClick(View v) {
        owner.middlePayRateEdit.requestFocus();
    }
}
