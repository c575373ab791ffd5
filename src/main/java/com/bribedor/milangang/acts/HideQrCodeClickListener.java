/*
 * Close control of the QR code panel on TestAct. It sets qrCodeLayout to GONE, so the panel takes
 * no layout space until it is made visible again.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Hides the QR code panel without clearing its web view.
 */
final class HideQrCodeClickListener implements View.OnClickListener {

    final TestAct testAct;

    HideQrCodeClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.qrCodeLayout.setVisibility(View.GONE);
    }
}
