/*
 * First step of cancelling an order from the order list. It checks the current user's cancel-order
 * permission and stops with a toast if it is missing. Otherwise it shows a PromptDialog asking
 * whether to cancel the row's order id, and hands the row index to a CancelOrderConfirmListener,
 * which sends the request.
 */
package com.bribedor.milangang.adapters;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.PromptDialog;

final class CancelOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    CancelOrderClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!User.getInstanse().getUserPermission().isCancelOrder()) {
            CustomToast.show(adapter.context, "抱歉，你没有取消订单权限。", Toast.LENGTH_SHORT);
            return;
        }


        final PromptDialog promptDialog = new PromptDialog(adapter.context, "确定取消", "暂不取消");
        promptDialog.setMTitle("确认要取消" + adapter.dataSourcesInfos.get(position).getOrderId() + "订单吗？");
        // Passes this listener as the parent so the confirm handler reaches the adapter through
        // parent.adapter.
        promptDialog.setOnClickListerner(new CancelOrderConfirmListener(this, position));
        promptDialog.show();
    }
}
