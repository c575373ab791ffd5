/*
 * Reacts to edits by showing the entered percentage of the order total as the primary money,
 * warning about invalid input, and setting the remaining rate to 100 minus the primary and balance
 * rates. Its steps match SecondaryRateTextWatcher except for the money view it writes.
 */
package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

/**
 * Text watcher that updates the primary amount and the remaining rate from the primary rate input.
 */
final class PrimaryRateTextWatcher implements TextWatcher {

    /**
     * Order total fixed at construction, so a total that changes later is not seen by this
     * watcher.
     */
    private final float total;
    final OrderSureAct activity;

    PrimaryRateTextWatcher(OrderSureAct activity, float total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // For example, total 2000 and input "30" give 30 × 2000 / 100 = 600 before formatting.
            // Any parse failure shows "￥  0.00" instead.
            float input = Float.valueOf(NumberFormatUtil.formatAmount(editable.toString()));
            activity.preMoneyText.setText("￥ " + NumberFormatUtil.formatFloat(input * (this.total / 100.0f)));
        } catch (Exception e) {
            activity.preMoneyText.setText("￥  0.00");
        }
        // Validation runs on the raw text, not the formatted amount, and only shows a toast. The
        // money shown above is already updated either way.
        String error = NumberFormatUtil.validateAmount(editable.toString());
        if (error != null) {
            CustomToast.show(activity.getApplicationContext(), error, Toast.LENGTH_LONG);
        }
        try {
            // Both rates are read back from their fields, so the remaining rate is the same
            // whichever field was edited. If either is empty or not a number, the remaining rate
            // is left unchanged.
            float primaryRate = Float.valueOf(activity.preRateEdit.getText().toString());
            float secondaryRate = Float.valueOf(activity.balanceRateEdit.getText().toString());
            if (primaryRate + secondaryRate < 100.0f) {
                // For example, 30 and 50 give 100 − 30 − 50 = 20, and a sum of 100 or more is
                // shown as "0.00".
                String result = NumberFormatUtil.formatFloat((100.0f - primaryRate) - secondaryRate);
                activity.qualityRateEdit.setText(result);
            } else {
                activity.qualityRateEdit.setText("0.00");
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
