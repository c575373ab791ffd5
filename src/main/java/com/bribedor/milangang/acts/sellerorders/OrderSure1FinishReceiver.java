/*
 * Closes the first order-confirmation screen when the order-confirmation success action arrives.
 * The same action string makes the detail screen reload.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderSure1FinishReceiver extends BroadcastReceiver {
    final OrderSure1_Act sure1Act;
    OrderSure1FinishReceiver(OrderSure1_Act sure1Act) {
        this.sure1Act = sure1Act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("ACTION_SUREORDER_SUC")) {
            sure1Act.finish();
        }
    }
}
