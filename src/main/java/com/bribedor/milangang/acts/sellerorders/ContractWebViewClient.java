/*
 * WebViewClient for SellerOrderContractActivity that keeps contract page navigation inside the
 * same WebView.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContractWebViewClient extends WebViewClient {
    final SellerOrderContractActivity owner;

    ContractWebViewClient(SellerOrderContractActivity sellerOrderContractActivity) {
        owner = sellerOrderContractActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links load in this same WebView; returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
