package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for phone verification or pay password success events.
 * Sets a flag on confirmOrder and then refreshes the balance popup.
 */
final class PhoneOrPasswordReceiver extends BroadcastReceiver {

    final OrderSureAct activity;

    PhoneOrPasswordReceiver(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.confirmOrder != null) {
            if ("phoneOk".equals(intent.getAction())) {
                activity.confirmOrder.setIsSetSecureMobile(true);
            } else if ("passwordOk".equals(intent.getAction())) {
                activity.confirmOrder.setIsSetPayPassword(true);
            }
            activity.updateBalancePopup();
        }
    }
}
