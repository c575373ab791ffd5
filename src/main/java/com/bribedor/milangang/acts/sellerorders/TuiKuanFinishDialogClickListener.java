/*
 * Close button of TuiKuanDetailAct's finish dialog.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class TuiKuanFinishDialogClickListener implements View.OnClickListener {
    final TuiKuanDetailAct tuiKuanAct;
    TuiKuanFinishDialogClickListener(TuiKuanDetailAct tuiKuanAct) {
        this.tuiKuanAct = tuiKuanAct;
    }

    @Override
    public final void onClick(View v) {
        // Only dismisses the finish dialog; no order state changes here.
        tuiKuanAct.finishDialog.dismiss();
    }
}
