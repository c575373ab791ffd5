/*
 * Keeps link navigation inside the contract WebView: each requested URL is loaded into the same
 * view, and true marks the request as handled.
 */
package com.bribedor.milangang.acts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OrderContractWebViewClient extends WebViewClient {
    final OrderContractActivity activity;

    OrderContractWebViewClient(final OrderContractActivity act) {
        activity = act;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}
