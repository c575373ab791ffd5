/*
 * Focus listener for the purchase-rate field. Gaining focus toggles the keyboard and clears the
 * field; losing focus puts "0" back when the field is empty.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.util.NumberFormatUtil;

final class OrderSure3FocusChangeListener implements View.OnFocusChangeListener {
    final OrderSure3_BddAct sure3Act;
    OrderSure3FocusChangeListener(OrderSure3_BddAct sure3Act) {
        this.sure3Act = sure3Act;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 此处为得到焦点时的处理内容
            OrderSure3_BddAct.toggleKeyboard(sure3Act.purchaseRateEdit);
            sure3Act.purchaseRateEdit.setText("");
        } else {
            // 此处为失去焦点时的处理内容
            if (NumberFormatUtil.isNullOrEmpty(sure3Act.purchaseRateEdit.getText().toString())) {
                // An untouched field therefore reads 0, never empty, once focus leaves it.
                sure3Act.purchaseRateEdit.setText("0");
            }
        }
    }
}
