package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribedor.milangang.util.NumberFormatUtil;

/**
 * Text watcher that updates the remainder (quality) amount when primary or balance rate fields change.
 */
final class RemainderTextWatcher implements TextWatcher {

    /**
     * Base amount; the remainder is whatever the two percentages leave of it.
     */
    private final float total;
    final OrderSureAct activity;

    RemainderTextWatcher(OrderSureAct activity, float total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Ignores the edited text and rereads both rate fields. For example, total 2000 with 30
            // and 50 gives 2000 − 600 − 1000 = 400. There is no floor at zero, so rates totalling
            // over 100 give a negative amount.
            float primaryRate = Float.valueOf(NumberFormatUtil.formatAmount(activity.preRateEdit.getText().toString()));
            float secondaryRate = Float.valueOf(NumberFormatUtil.formatAmount(activity.balanceRateEdit.getText().toString()));
            float primaryAmount = primaryRate * (this.total / 100.0f);
            float secondaryAmount = secondaryRate * (this.total / 100.0f);
            activity.qualityMoneyText.setText("￥ " + NumberFormatUtil.formatFloat(this.total - primaryAmount - secondaryAmount));
        } catch (Exception e) {
            activity.qualityMoneyText.setText("￥ 0.00");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
