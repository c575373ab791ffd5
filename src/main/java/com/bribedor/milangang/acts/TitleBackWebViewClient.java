/*
 * WebViewClient for WebAct_TitleBack that loads every followed link in the same WebView.
 */
package com.bribedor.milangang.acts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TitleBackWebViewClient extends WebViewClient {
    final WebAct_TitleBack webActTitleBack;

    TitleBackWebViewClient(final WebAct_TitleBack webActTitleBack_) {
        webActTitleBack = webActTitleBack_;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Links load in this same WebView; returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
