/*
 * Confirms the fund choice in the fund popup. The agreement box must be ticked and a fund
 * selected, checked in that order, so only the first missing step is reported.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

/**
 * Click listener for confirming fund product selection.
 */
final class FundProductConfirmListener implements View.OnClickListener {

    final OrderSureAct activity;

    FundProductConfirmListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.fundAgreeBox.isChecked()) {
            CustomToast.show(activity.getApplicationContext(), "请选择 同意不等贷合同", Toast.LENGTH_LONG);
        } else if (activity.selectedFund == null) {
            CustomToast.show(activity.getApplicationContext(), "尚未选择基金产品", Toast.LENGTH_LONG);
        } else {
            // Records the chosen fund on the order with pay type 3 and fund pay detail type 1,
            // then dismisses the popup with true.
            activity.confirmOrder.setCurrentPayType(3);
            activity.confirmOrder.setFundPayDetailType(1);
            activity.confirmOrder.setSelectedFundProduct(activity.selectedFund);
            activity.dismissFundPopup(true);
        }
    }
}
