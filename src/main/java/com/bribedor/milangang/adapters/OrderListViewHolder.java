package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.views.MListView;

/**
 * Holds one order row's views, a nested product list and action buttons, plus its adapter.
 */
final class OrderListViewHolder {
    TextView orderIdText;
    TextView statusText;
    MListView productList;
    TextView totalText;
    TextView dateText;
    TextView shippingText;
    TextView remarkText;
    Button payButton;
    Button cancelButton;
    Button contractButton;
    Button detailButton;
    Button receiveButton;
    Button applyFundButton;
    Button commentButton;
    final OrderListAdapter adapter;

    private OrderListViewHolder(OrderListAdapter orderListAdapter) {
        super();
        this.adapter = orderListAdapter;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    OrderListViewHolder(OrderListAdapter orderListAdapter, byte unused) {
        this(orderListAdapter);
    }
}
