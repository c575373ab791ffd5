/*
 * Handles focus on the middle-payment rate field: gaining focus toggles the keyboard and clears
 * the field, and losing focus with nothing typed writes "0" back.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.util.NumberFormatUtil;

final class MiddleRateFocusListener implements View.OnFocusChangeListener {
    final OrderSure3_FenqiAct owner;

    MiddleRateFocusListener(OrderSure3_FenqiAct orderSure3FenqiAct) {
        owner = orderSure3FenqiAct;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            OrderSure3_FenqiAct.toggleKeyboard(owner.middlePayRateEdit);
            // Clearing on focus means the user always types a fresh value instead of editing the
            // old one.
            owner.middlePayRateEdit.setText("");
        } else {
            if (NumberFormatUtil.isNullOrEmpty(owner.middlePayRateEdit.getText()
                    .toString())) {
                // Only an empty field is reset; any typed text is left as it is.
                owner.middlePayRateEdit.setText("0");
            }
        }
    }
}
