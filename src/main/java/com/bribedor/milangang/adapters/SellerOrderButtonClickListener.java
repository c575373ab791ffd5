/*
 * Opens Act_OrderDetail4Seller for the seller order item captured at construction, whatever the
 * list holds later. The order id is unboxed to long, so it must not be null.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.SellerOrder.OrderItem4seller;
import com.bribedor.milangang.acts.sellerorders.Act_OrderDetail4Seller;

final class SellerOrderButtonClickListener implements View.OnClickListener {
    final OrderListAdapter4seller adapter;
    private final OrderItem4seller item;

    SellerOrderButtonClickListener(OrderListAdapter4seller orderListAdapter4seller, OrderItem4seller item) {
        this.adapter = orderListAdapter4seller;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Act_OrderDetail4Seller.start(adapter.context, this.item.getOrderId().longValue());
    }
}
