/*
 * Buyer's confirm button on the order detail page. It sends the detail's order id to
 * ApiRequests.confirmOrderByBuyer, together with the activity and the value 1.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.MOrderDetail;
import com.bribedor.milangang.json.ApiRequests;

final class OrderDetailConfirmListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final MOrderDetail detail;

    /**
     * The detail is fixed here, so if the page reloads its detail as a new object, a new listener
     * is needed for it.
     */
    OrderDetailConfirmListener(final OrderDetailActivity act, final MOrderDetail d) {
        activity = act;
        detail = d;
    }

    @Override
    public final void onClick(final View view) {
        // The order id is read at click time from the detail given at construction.
        ApiRequests.confirmOrderByBuyer(
            Long.valueOf(this.detail.getOrderInfo().getOrderId()), this.activity, 1);
    }
    
}
