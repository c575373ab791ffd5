/*
 * Ticking the fund agreement box adds the freight field to the order's product total and asks the
 * server for the order notice for that amount and the chosen fund, with the activity passed as
 * both arguments. Unticking does nothing.
 */
package com.bribedor.milangang.acts;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.util.CustomToast;

/**
 * Listener for fund agreement checkbox state changes.
 */
final class CheckedFundListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final OrderSureAct activity;

    CheckedFundListener(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            float freight = 0.0f;
            try {
                // Empty or unparsable freight is swallowed and freight stays 0, so the total falls
                // back to the product money alone.
                freight = Float.valueOf(activity.freightEdit.getText().toString());
            } catch (Exception e) {
            }
            float totalWithFreight = freight + activity.confirmOrder.getTotalProductMoney();
            if (activity.selectedFund == null) {
                // With no fund selected the tick is undone, so the box can only stay ticked once a
                // fund exists.
                activity.fundAgreeBox.setChecked(false);
                CustomToast.show(activity.getApplicationContext(), "请选择基金产品", Toast.LENGTH_LONG);
            } else {
                ApiRequests.getOrderNoticeUrl(totalWithFreight, activity.selectedFund.getId(), activity, activity);
            }
        }
    }
}
