/*
 * Opens OrderDetailActivity with a hand-built Intent instead of the start helper that
 * OrderDetailClickListener uses. It puts the row's order id under "OrderId" and the adapter's
 * isWeb flag under "isWeb".
 */
package com.bribedor.milangang.adapters;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.acts.OrderDetailActivity;

final class OrderDetailIntentClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    OrderDetailIntentClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        // The receiving activity must read these exact key names; "OrderId" differs in case from
        // the "orderid" key in ApplyFundClickListener.
        intent.putExtra("OrderId", adapter.dataSourcesInfos.get(position).getOrderId());
        intent.putExtra("isWeb", adapter.isWeb);
        adapter.context.startActivity(intent);
    }
}
