/*
 * Click handler for an order row's apply-fund action. If the current User's permission allows
 * submitting payment, it opens ApplyFundActivity with that row's order id. Otherwise it shows a
 * short toast saying the user has no payment permission.
 */
package com.bribedor.milangang.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.acts.ApplyFundActivity;
import com.bribedor.milangang.util.CustomToast;

final class ApplyFundClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Row index fixed when the listener is built; the order is looked up in
     * adapter.dataSourcesInfos only at click time.
     */
    private final int position;

    ApplyFundClickListener(OrderListAdapter orderListAdapter, int position) {
        super();
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (User.getInstanse().getUserPermission().isSubmitPay()) {
            Intent intent = new Intent(adapter.context, ApplyFundActivity.class);
            // The extra key "orderid" is all lower case, unlike the "OrderId" key in
            // OrderDetailIntentClickListener, so the receiver must read this exact key.
            intent.putExtra("orderid", adapter.dataSourcesInfos.get(position).getOrderId());
            adapter.context.startActivity(intent);
            return;
        }
        CustomToast.show(adapter.context, "抱歉，你没有支付权限。", Toast.LENGTH_SHORT);
    }
}
