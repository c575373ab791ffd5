/*
 * Reacts to edits by showing the entered percentage of the order total as the balance money,
 * warning about invalid input, and recomputing the remaining rate from both rate fields. Its steps
 * match PrimaryRateTextWatcher except for the money view it writes.
 */
package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

/**
 * Text watcher that updates the balance amount and the remaining rate from the balance rate input.
 */
final class SecondaryRateTextWatcher implements TextWatcher {

    /**
     * Total captured when the watcher is built, so a watcher made before the total changes keeps
     * the old figure.
     */
    private final float total;
    final OrderSureAct activity;

    SecondaryRateTextWatcher(OrderSureAct activity, float total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // For example, total 2000 and input "50" give 2000 × 0.5 = 1000 before formatting. A
            // parse failure shows "￥ 0.00".
            float input = Float.valueOf(NumberFormatUtil.formatAmount(editable.toString()));
            activity.balanceMoneyText.setText("￥ " + NumberFormatUtil.formatFloat(input * (this.total / 100.0f)));
        } catch (Exception e) {
            activity.balanceMoneyText.setText("￥ 0.00");
        }
        // Validation reads the raw text and only warns by toast. It neither blocks the edit nor
        // undoes the balance money shown above.
        String error = NumberFormatUtil.validateAmount(editable.toString());
        if (error != null) {
            CustomToast.show(activity.getApplicationContext(), error, Toast.LENGTH_LONG);
        }
        try {
            // Reading both fields keeps the remaining rate in step with the primary field too. A
            // parse failure in either leaves qualityRateEdit as it was.
            float primaryRate = Float.valueOf(activity.preRateEdit.getText().toString());
            float secondaryRate = Float.valueOf(activity.balanceRateEdit.getText().toString());
            if (primaryRate + secondaryRate < 100.0f) {
                // For example, 20 and 50 give 30, while 60 and 40 reach 100 and show "0.00".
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
