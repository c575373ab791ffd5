package com.bribedor.milangang.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.SellerOrder.OrderItem4seller;
import com.bribedor.milangang.acts.sellerorders.Act_OrderDetail4Seller;

/**
 * Item-click handler for a seller order's nested product list. It always opens
 * Act_OrderDetail4Seller for the OrderItem4seller captured at construction.
 */
final class SellerOrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListAdapter4seller adapter;
    private final OrderItem4seller item;

    SellerOrderItemClickListener(OrderListAdapter4seller orderListAdapter4seller, OrderItem4seller item) {
        this.adapter = orderListAdapter4seller;
        this.item = item;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int row, long id) {
        // The row and id arguments are ignored, so a click on any product in the nested list leads
        // to the same order detail.
        Act_OrderDetail4Seller.start(adapter.context, this.item.getOrderId().longValue());
    }
}
