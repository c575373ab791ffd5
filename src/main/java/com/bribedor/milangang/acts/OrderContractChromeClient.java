/*
 * Hides the contract screen's loading indicator once the page reports at least 50 percent
 * progress, so it is called again on each later progress step.
 */
package com.bribedor.milangang.acts;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OrderContractChromeClient extends WebChromeClient {
    final OrderContractActivity activity;

    OrderContractChromeClient(final OrderContractActivity act) {
        activity = act;
    }

    @Override
    public final void onProgressChanged(final WebView v, final int newProgress) {
        if (newProgress >= 50) {
            activity.hideLoading();
        }
        super.onProgressChanged(v, newProgress);
    }
}
