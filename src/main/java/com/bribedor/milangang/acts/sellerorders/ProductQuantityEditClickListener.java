/*
 * Listener for taps on a row's count text. It opens an edit dialog prefilled with the count as
 * shown and titled with the 0–99999999 range, and ProductQuantitySureDelegate handles the confirm
 * for the same product.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.views.Dialog_Edit_oknotdismiss;

final class ProductQuantityEditClickListener implements View.OnClickListener {
    final OrderSure1ProductAdapter adapter;
    /**
     * The holder supplies the row's current count text at tap time, not the model value.
     */
    private final ProductViewHolder holder;
    private final OrderProducts4Seller product;
    ProductQuantityEditClickListener(OrderSure1ProductAdapter adapter,
                                     ProductViewHolder holder,
                                     OrderProducts4Seller product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        Dialog_Edit_oknotdismiss dialog = new Dialog_Edit_oknotdismiss
                (adapter.sure1Act, holder.countText.getText().toString(),
                        new ProductQuantitySureDelegate(this, product));
        dialog.setMTitle("请输入数量，0~99999999之间(包含)");
        dialog.show();
    }
}
