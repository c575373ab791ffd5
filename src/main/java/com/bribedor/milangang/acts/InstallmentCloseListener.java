/*
 * Holds the OrderSureAct given at construction. Each click forwards to dismissInstallmentPopup
 * with no state check, so repeated clicks repeat the call.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Click listener: dismisses the installment popup.
 */
final class InstallmentCloseListener implements View.OnClickListener {

    final OrderSureAct activity;

    InstallmentCloseListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the installment popup with false, the same call InstallmentBackListener makes.
        activity.dismissInstallmentPopup(false);
    }
}
