package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Second click listener that dismisses the installment popup.
 */
final class SecondReloadClickListener implements View.OnClickListener {

    final OrderSureAct activity;

    SecondReloadClickListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same action as ReloadClickListener: the installment popup is dismissed with false.
        activity.dismissInstallmentPopup(false);
    }
}
