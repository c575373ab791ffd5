/*
 * Opens OrderContractActivity with a ContractParams that carries only the order id of the row at
 * the captured position. It uses a plain start rather than startForResult.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.acts.OrderContractActivity;

final class OrderContractClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int position;

    OrderContractClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A new ContractParams is built on every click from the list as it stands at click time.
        ContractParams contractParams = new ContractParams();
        // Unlike ConfirmOrderClickListener, no permission check runs and no confirm flag is set.
        contractParams.setOrderId(adapter.dataSourcesInfos.get(position).getOrderId());
        OrderContractActivity.start(adapter.context, contractParams);
    }
}
