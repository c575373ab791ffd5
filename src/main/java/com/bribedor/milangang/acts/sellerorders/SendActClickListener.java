/*
 * Click listener that submits the shipment's express details through submitExpress on the send
 * activity.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class SendActClickListener implements View.OnClickListener {
    final Seller_SendAct sendAct;
    SendActClickListener(Seller_SendAct sendAct) {
        this.sendAct = sendAct;
    }

    @Override
    public final void onClick(View v) {
        sendAct.submitExpress();
    }
}
