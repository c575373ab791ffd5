/*
 * Watches a WebView's load progress and calls hideLoading() on the owning activity once progress
 * reaches 50, then passes each event on to the base WebChromeClient.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ContractWebChromeClient extends WebChromeClient {
    final SellerOrderContractActivity owner;

    ContractWebChromeClient(SellerOrderContractActivity sellerOrderContractActivity) {
        owner = sellerOrderContractActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Every progress event from 50 upward calls hideLoading() again, not just the first one.
        if (newProgress >= 50) {
            owner.hideLoading();
        }
        super.onProgressChanged(view, newProgress);
    }
}
