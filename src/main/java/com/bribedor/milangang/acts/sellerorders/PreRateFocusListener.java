/*
 * Handles focus on the prepayment rate field: on focus it toggles the keyboard and empties the
 * field, and on blur an empty field gets "0".
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.util.NumberFormatUtil;

final class PreRateFocusListener implements View.OnFocusChangeListener {
    final OrderSure3_FenqiAct owner;

    PreRateFocusListener(OrderSure3_FenqiAct orderSure3FenqiAct) {
        owner = orderSure3FenqiAct;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            OrderSure3_FenqiAct.toggleKeyboard(owner.prePayRateEdit);
            // Emptying on focus makes the user enter a new rate rather than edit the previous one.
            owner.prePayRateEdit.setText("");
        } else {
            if (NumberFormatUtil.isNullOrEmpty(owner.prePayRateEdit.getText()
                    .toString())) {
                // Only empty text is replaced; whatever the user typed stays.
                owner.prePayRateEdit.setText("0");
            }
        }
    }
}
