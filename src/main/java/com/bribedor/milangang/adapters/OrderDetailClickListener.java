/*
 * Opens OrderDetailActivity through its static start helper for the row's order id, passing along
 * the adapter's isWeb flag.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.acts.OrderDetailActivity;

final class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    OrderDetailClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // longValue() unboxes the id, so a null order id would throw NullPointerException here.
        OrderDetailActivity.start(adapter.context, adapter.dataSourcesInfos.get(position).getOrderId().longValue(), adapter.isWeb);
    }
}
