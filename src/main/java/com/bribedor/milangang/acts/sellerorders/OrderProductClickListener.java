/*
 * Opens the product detail screen for the tapped row of a seller order's product list, using the
 * product id of that row.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.acts.ProductDetailAct;

final class OrderProductClickListener implements AdapterView.OnItemClickListener {
    final Act_OrderDetail4Seller orderAct;

    OrderProductClickListener(Act_OrderDetail4Seller orderAct) {
        this.orderAct = orderAct;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as an index into getProductList(), so the adapter's
        // rows must match that list one to one and in order.
        OrderProducts4Seller o = orderAct.orderResult.getProductList().get(position);
        ProductDetailAct.start(orderAct, o.getProductId());
    }
}
