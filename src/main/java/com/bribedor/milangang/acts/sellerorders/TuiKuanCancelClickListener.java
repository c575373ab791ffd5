package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class TuiKuanCancelClickListener implements View.OnClickListener {
    final TuiKuanDetailAct tuiKuanAct;
    TuiKuanCancelClickListener(TuiKuanDetailAct tuiKuanAct) {
        this.tuiKuanAct = tuiKuanAct;
    }

    @Override
    public final void onClick(View v) {
        // Only dismisses the finish dialog; no order state changes here.
        tuiKuanAct.finishDialog.dismiss();
    }
}
