/*
 * Opens the Act_Pay screen for the order object captured at construction.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.MOrderInfo;
import com.bribedor.milangang.acts.Act_Pay;

final class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Holds the MOrderInfo itself rather than a row index, so the click does not depend on the
     * list's contents at click time.
     */
    private final MOrderInfo order;

    PayClickListener(OrderListAdapter orderListAdapter, MOrderInfo order) {
        super();
        this.adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // Concatenating with an empty string turns the order id into text; for example, 1024
        // becomes "1024".
        Act_Pay.start(adapter.context, "" + this.order.getOrderId());
    }
}
