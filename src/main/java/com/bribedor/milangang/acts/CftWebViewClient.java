/*
 * Watches the payment web page and calls finishPay on WebAct_CFT in two cases. It passes false
 * when a page whose URL contains the pay parameters' callback URL starts loading, and true on a
 * load error. Certificate errors cancel the load, and every clicked link is loaded in this same
 * WebView.
 */
package com.bribedor.milangang.acts;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bribedor.milangang.util.Logger;

final class CftWebViewClient extends WebViewClient {

    final WebAct_CFT webActCft;

    CftWebViewClient(WebAct_CFT webActCft_) {
        this.webActCft = webActCft_;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String pageStartUrl, Bitmap favicon) {
        Logger.log("sqc", "pageStartUrl is " + pageStartUrl);
        Logger.log("sqc", "getCallbackurl is " + this.webActCft.payParams.getCallbackurl());
        // getCallbackurl() must not be null, since String.contains throws NullPointerException on
        // a null argument; finishPay runs before the base class sees the page start.
        if (pageStartUrl.contains(this.webActCft.payParams.getCallbackurl())) {
            Logger.log("sqc", "监听到回调url，关闭并验证");
            this.webActCft.finishPay(false);
        }
        super.onPageStarted(view, pageStartUrl, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.webActCft.finishPay(true);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling leaves the page unloaded instead of continuing past the certificate error.
        handler.cancel(); // 证书无效时不加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果不需要其他对点击链接事件的处理返回true，否则返回false
        view.loadUrl(url);
        return true;
    }
}
