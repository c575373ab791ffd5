/*
 * Runs when the cancel prompt is confirmed. It sends ApiRequests.cancelOrder for the row's order
 * id, passing the adapter's isWeb flag and the adapter itself as the third argument.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

final class CancelOrderConfirmListener implements View.OnClickListener {
    final CancelOrderClickListener parent;
    private final int position;

    CancelOrderConfirmListener(CancelOrderClickListener cancelOrderClickListener, int position) {
        this.parent = cancelOrderClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ApiRequests.cancelOrder(this.parent.adapter.dataSourcesInfos.get(position).getOrderId(), this.parent.adapter.isWeb, this.parent.adapter);
        // Records the row this cancel request was for in the adapter's shared currentPosition
        // field.
        this.parent.adapter.currentPosition = position;
    }
}
