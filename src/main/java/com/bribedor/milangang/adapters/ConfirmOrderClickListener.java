/*
 * Handles the confirm-order button of an order row along one of three paths. Users for whom
 * isIsUnautherizedUser returns true are sent to OrderDetailActivity for the order. Users with the
 * firm-order permission open OrderContractActivity through startForResult. All others get a short
 * toast saying they lack permission to confirm orders.
 */
package com.bribedor.milangang.adapters;

import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.acts.OrderContractActivity;
import com.bribedor.milangang.acts.OrderDetailActivity;
import com.bribedor.milangang.util.CustomToast;

final class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    ConfirmOrderClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (User.getInstanse().isIsUnautherizedUser()) {
            // This branch skips the permission check entirely and only shows the order.
            OrderDetailActivity.start(adapter.context, adapter.dataSourcesInfos.get(position).getOrderId().longValue(), adapter.isWeb);
        } else {
            if (User.getInstanse().getUserPermission().isFirmOrder()) {
                ContractParams contractParams = new ContractParams();
                contractParams.setOrderId(adapter.dataSourcesInfos.get(position).getOrderId());
                // The confirm flag is what separates this path from OrderContractClickListener,
                // which opens the same activity for the same order id without it.
                contractParams.setContainConfirmOrder(true);
                OrderContractActivity.startForResult(adapter.context, contractParams, 1);
                return;
            }
            CustomToast.show(adapter.context, "抱歉，你没有确认订单权限。", Toast.LENGTH_SHORT);
        }
    }
}
