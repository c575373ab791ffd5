/*
 * WebView client for the home screen. It keeps every link inside the same WebView instead of
 * handing it to another app.
 */
package com.bribedor.milangang.acts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HomeWebViewClient extends WebViewClient {
    final HomeAct activity;

    HomeWebViewClient(final HomeAct act) {
        activity = act;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Links load in this same WebView; returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
