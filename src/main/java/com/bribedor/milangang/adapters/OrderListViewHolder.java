/*
 * Caches the views of one order row in OrderListAdapter: status and summary texts, a nested
 * MListView of the order's products, and a button for each order action. It also keeps a
 * back-reference to the adapter; the view fields are assigned after construction.
 */
package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.views.MListView;

final class OrderListViewHolder {
    TextView orderIdText;
    TextView orderStatusText;
    TextView operationTipText;
    TextView salerText;
    MListView productListView;
    TextView orderTotalText;
    TextView orderDateText;
    TextView shippingText;
    TextView remarkText;
    Button payButton;
    Button cancelOrderButton;
    Button contractButton;
    Button orderDetailButton;
    Button confirmOrderButton;
    Button confirmReceiveGoodsButton;
    Button confirmPayButton;
    Button commentButton;
    final OrderListAdapter adapter;

    OrderListViewHolder(OrderListAdapter orderListAdapter) {
        super();
        this.adapter = orderListAdapter;
    }
}
