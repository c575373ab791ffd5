/*
 * Plus-button listener for one product row. It raises the quantity by one, clamps it to
 * 1–99999999, asks the activity to recalculate the total and hides the soft keyboard.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;

final class ProductIncreaseClickListener implements View.OnClickListener {
    final OrderSure1ProductAdapter adapter;
    private final OrderProducts4Seller product;

    ProductIncreaseClickListener(OrderSure1ProductAdapter adapter, OrderProducts4Seller product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // From 99999999 the result is clamped back to 99999999. At Integer.MAX_VALUE the addition
        // would wrap negative, and the lower clamp would turn it into 1.
        int i = product.getQuantity() + 1;
        if (i > 99999999) {
            i = 99999999;
        } else if (i <= 0) {
            i = 1;
        }
        product.setQuantity(i);
        adapter.sure1Act.recalcTotal();
        ((InputMethodManager) adapter.sure1Act.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
