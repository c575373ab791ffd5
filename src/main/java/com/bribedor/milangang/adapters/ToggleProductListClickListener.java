/*
 * Flips the product adapter's amShouqi flag, then refreshes both the nested product adapter and
 * the outer seller order adapter.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

final class ToggleProductListClickListener implements View.OnClickListener {
    final OrderListAdapter4seller adapter;
    private final OrderListProductAdapter4seller productAdapter;

    ToggleProductListClickListener(OrderListAdapter4seller orderListAdapter4seller, OrderListProductAdapter4seller productAdapter) {
        this.adapter = orderListAdapter4seller;
        this.productAdapter = productAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.productAdapter.amShouqi = !this.productAdapter.amShouqi;
        this.productAdapter.notifyDataSetChanged();
        // Both adapters are notified: the inner one redraws its rows under the new flag, and the
        // outer one rebuilds the row that holds the nested list.
        this.adapter.notifyDataSetChanged();
    }
}
