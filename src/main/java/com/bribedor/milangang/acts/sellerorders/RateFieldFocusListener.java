/*
 * Handles focus on the seller rate field: on focus it toggles the keyboard and clears the text,
 * and on blur an empty field is set to "100".
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.util.NumberFormatUtil;

final class RateFieldFocusListener implements View.OnFocusChangeListener {
    final OrderSure3_BddAct owner;

    RateFieldFocusListener(OrderSure3_BddAct orderSure3BddAct) {
        owner = orderSure3BddAct;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            OrderSure3_BddAct.toggleKeyboard(owner.sellerRateEdit);
            owner.sellerRateEdit.setText("");
        } else {
            if (NumberFormatUtil.isNullOrEmpty(owner.sellerRateEdit.getText()
                    .toString())) {
                // An empty seller rate falls back to "100", unlike the installment rate fields,
                // which fall back to "0".
                owner.sellerRateEdit.setText("100");
            }
        }
    }
}
