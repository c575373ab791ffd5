/*
 * Recalculates an installment plan on OrderSure3_FenqiAct whenever a prepayment or middle-payment
 * rate field changes. The step given at construction says which rate the text belongs to; input is
 * rejected with a toast if validateAmount flags it or if pre plus middle would exceed 100.
 * Otherwise the matching rate and price are stored, the end rate and end price are derived as
 * remainders, and the owner refreshes its views for that step.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

final class StepRateWatcher implements TextWatcher {
    final OrderSure3_FenqiAct owner;
    /**
     * 0 means prepayment and 1 means middle payment; any other value skips both branches but still
     * recomputes the end rate and price.
     */
    int step;

    public StepRateWatcher(OrderSure3_FenqiAct orderSure3FenqiAct, int rateType) {
        this.owner = orderSure3FenqiAct;
        this.step = rateType;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A non-null result is treated as an error message and shown as is; no stored value
        // changes.
        String validateResult = NumberFormatUtil.validateAmount(editable
                .toString());
        if (validateResult != null) {
            CustomToast.show(owner.getApplicationContext(), validateResult,
                    Toast.LENGTH_LONG);
            return;
        }
        // Parsing relies on validateAmount having accepted the text.
        float rate = Float.valueOf(editable.toString());

        if (step == 0) {
            // Checked against the other stored rate, e.g. middle 40 and a new pre rate of 70 give
            // 110, so the old pre rate stays.
            if (owner.orderResult.getPayInfo()
                    .getStepMiddleRate() + rate > 100) {
                CustomToast.show(owner.getApplicationContext(),
                        "预付款和中期款之和不能大于100",
                        Toast.LENGTH_LONG);
                return;
            }

            owner.orderResult.getPayInfo().setStepPreRate(rate);
            // Price is total times rate percent, e.g. total 1000 and rate 30 give 300.0, then
            // rounded by formatAmount.
            String amountString = owner.totalPrice * owner.orderResult.getPayInfo().getStepPreRate()
                    / 100 + "";
            owner.orderResult.getPayInfo().setStepPrePrice(
                    Float.valueOf(NumberFormatUtil.formatAmount(amountString)));
        } else if (step == 1) {
            // Same limit as the prepayment branch, checked against the stored pre rate.
            if (owner.orderResult.getPayInfo()
                    .getStepPreRate() + rate > 100) {
                CustomToast.show(owner.getApplicationContext(),
                        "预付款和中期款之和不能大于100",
                        Toast.LENGTH_LONG);
                return;
            }

            owner.orderResult.getPayInfo().setStepMiddleRate(rate);
            String amountString = owner.totalPrice * owner.orderResult.getPayInfo().getStepMiddleRate()
                    / 100 + "";
            owner.orderResult.getPayInfo()
                    .setStepMiddlePrice(
                            Float.valueOf(NumberFormatUtil
                                    .formatAmount(amountString)));
        }

        // End rate is what is left, e.g. pre 30 and middle 40 leave 30.
        float end = 100 - owner.orderResult.getPayInfo().getStepPreRate()
                - owner.orderResult.getPayInfo().getStepMiddleRate();
        owner.orderResult.getPayInfo().setStepEndRate(Float.valueOf(NumberFormatUtil.formatFloat(end)));
        // End price is total minus both stored prices rather than a percentage, so the three
        // prices sum to the total after rounding, e.g. 1000 - 300 - 400 = 300.
        String amountString = owner.totalPrice
                - owner.orderResult.getPayInfo().getStepPrePrice()
                - owner.orderResult.getPayInfo().getStepMiddlePrice()
                + "";
        owner.orderResult.getPayInfo().setStepEndPrice(Float.valueOf(NumberFormatUtil.formatAmount(amountString)));

        // Reached only for accepted input; each rejected case returns earlier without refreshing.
        owner.refreshViews(step);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
