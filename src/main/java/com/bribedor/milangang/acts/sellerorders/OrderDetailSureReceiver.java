/*
 * Reloads the seller order detail through loadOrder when the order-confirmation success action
 * arrives; any other action is ignored.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderDetailSureReceiver extends BroadcastReceiver {
    final Act_OrderDetail4Seller detailAct;
    OrderDetailSureReceiver(Act_OrderDetail4Seller detailAct) {
        this.detailAct = detailAct;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("ACTION_SUREORDER_SUC")) {
            detailAct.loadOrder();
        }
    }
}
