/*
 * Keeps the order confirmation activity and, on every click, closes its installment popup through
 * dismissInstallmentPopup without checking whether it is showing.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Second click listener that dismisses the installment popup.
 */
final class InstallmentBackListener implements View.OnClickListener {

    final OrderSureAct activity;

    InstallmentBackListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same action as InstallmentCloseListener: the installment popup is dismissed with false.
        activity.dismissInstallmentPopup(false);
    }
}
