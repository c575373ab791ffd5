package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the installment popup.
 */
final class ReloadClickListener implements View.OnClickListener {

    final OrderSureAct activity;

    ReloadClickListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the installment popup with false, the same call SecondReloadClickListener makes.
        activity.dismissInstallmentPopup(false);
    }
}
