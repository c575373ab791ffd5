/*
 * Click handler in TestAct that makes qrCodeLayout visible and loads shareModel's QR code URL into
 * webView.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Shows the QR code panel and loads its URL.
 */
final class ShowQrCodeClickListener implements View.OnClickListener {

    final TestAct testAct;

    ShowQrCodeClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.qrCodeLayout.setVisibility(View.VISIBLE);
        // The URL is reloaded on every show, not only on the first one.
        this.testAct.webView.loadUrl(this.testAct.shareModel.getMa2Url());
    }
}
