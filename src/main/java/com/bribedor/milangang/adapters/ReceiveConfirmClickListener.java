/*
 * Asks for confirmation before marking an order's goods as received. The PromptDialog warns that
 * the order payment will then go to the seller and asks the buyer to confirm the goods arrived and
 * passed inspection. The row index is handed to ReceiveConfirmSureListener.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.views.PromptDialog;

final class ReceiveConfirmClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    ReceiveConfirmClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final PromptDialog promptDialog = new PromptDialog(adapter.context, "确定", "取消");
        promptDialog.setMTitle("此操作后，订单款将支付给卖方，请确认您已收到所购货品并验收合格？");
        promptDialog.setOnClickListerner(new ReceiveConfirmSureListener(this, position));
        promptDialog.show();
    }
}
