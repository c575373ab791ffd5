/*
 * Refuse-tap handler for TuiKuanDetailAct. A reason that is blank once spaces are removed gets a
 * toast; otherwise the window text is sent through refuseRefund.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

final class TuiKuanRefuseClickListener implements View.OnClickListener {
    final TuiKuanDetailAct tuiKuanAct;
    TuiKuanRefuseClickListener(TuiKuanDetailAct tuiKuanAct) {
        this.tuiKuanAct = tuiKuanAct;
    }

    @Override
    public final void onClick(View v) {
        // Spaces are removed only for this test, so the reason is sent with its spaces intact.
        if (NumberFormatUtil.isNullOrEmpty(tuiKuanAct.refuseWindow.getET().replace(" ", ""))) {
            CustomToast.show(
                    tuiKuanAct.getApplicationContext(),
                    "请填写拒绝理由", Toast.LENGTH_LONG);
        } else {
            String s = tuiKuanAct.refuseWindow.getET();
            tuiKuanAct.refuseRefund(s);
        }
    }
}
