/*
 * WebViewClient for WebAct_WeiStore that keeps every link the store page follows inside the same
 * WebView rather than passing it to another app.
 */
package com.bribedor.milangang.acts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class StoreWebViewClient extends WebViewClient {
    final WebAct_WeiStore webActWeiStore;

    StoreWebViewClient(final WebAct_WeiStore webActWeiStore_) {
        webActWeiStore = webActWeiStore_;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Links load in this same WebView; returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
