/*
 * Listener for taps on a row's price text. It opens an edit dialog prefilled with the price as
 * currently shown, and ProductPriceSureDelegate handles the confirm for the same product.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.views.Dialog_Edit_oknotdismiss;

final class ProductPriceEditClickListener implements View.OnClickListener {
    final OrderSure1ProductAdapter adapter;
    /**
     * The holder lets the dialog read the row's displayed text at tap time, instead of
     * reformatting the model price.
     */
    private final ProductViewHolder holder;
    private final OrderProducts4Seller product;

    ProductPriceEditClickListener(OrderSure1ProductAdapter adapter,
                                  ProductViewHolder holder,
                                  OrderProducts4Seller product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        Dialog_Edit_oknotdismiss dialog = new Dialog_Edit_oknotdismiss
                (adapter.sure1Act, holder.priceText.getText().toString(),
                        new ProductPriceSureDelegate(this, product));
        dialog.setMTitle("请输入价格，最多保留两个小数");
        dialog.show();
    }
}
