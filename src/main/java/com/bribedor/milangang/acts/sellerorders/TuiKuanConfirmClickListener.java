/*
 * Click listener for the agree dialog that calls submitRefund and only then dismisses that dialog.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class TuiKuanConfirmClickListener implements View.OnClickListener {
    final TuiKuanDetailAct tuiKuanAct;
    TuiKuanConfirmClickListener(TuiKuanDetailAct tuiKuanAct) {
        this.tuiKuanAct = tuiKuanAct;
    }

    @Override
    public final void onClick(View v) {
        tuiKuanAct.submitRefund();
        tuiKuanAct.agreeDialog.dismiss();
    }
}
