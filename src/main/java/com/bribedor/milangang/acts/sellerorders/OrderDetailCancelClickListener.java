/*
 * Handles the confirm tap of the detail screen's cancel popup. A reason that is blank once spaces
 * are removed gets a toast; otherwise the popup text goes to cancelOrder on the owning detail
 * activity.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

final class OrderDetailCancelClickListener implements View.OnClickListener {
    final Act_OrderDetail4Seller detailAct;
    OrderDetailCancelClickListener(Act_OrderDetail4Seller detailAct) {
        this.detailAct = detailAct;
    }

    @Override
    public final void onClick(View v) {
        // Spaces are stripped only for this test, so "   " is rejected while " late " is sent as
        // typed, spaces included.
        if (NumberFormatUtil.isNullOrEmpty(detailAct.refusePopup.getET().replace(" ", ""))) {
            CustomToast.show(
                    detailAct.getApplicationContext(),
                    "请输入订单取消原因", Toast.LENGTH_LONG);
        } else {
            String reason = detailAct.refusePopup.getET();
            detailAct.cancelOrder(reason);
        }
    }
}
