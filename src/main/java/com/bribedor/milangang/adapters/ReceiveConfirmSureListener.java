/*
 * Runs when receipt is confirmed. It sends confirmReceiveGoods for the row's order id with the
 * adapter as the second argument, then records the row index in the adapter's shared
 * currentPosition field.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

final class ReceiveConfirmSureListener implements View.OnClickListener {
    final ReceiveConfirmClickListener parent;
    private final int position;

    ReceiveConfirmSureListener(ReceiveConfirmClickListener receiveConfirmClickListener, int position) {
        this.parent = receiveConfirmClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ApiRequests.confirmReceiveGoods(this.parent.adapter.dataSourcesInfos.get(position).getOrderId(), this.parent.adapter);
        this.parent.adapter.currentPosition = position;
    }
}
