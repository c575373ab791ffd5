/*
 * Mirrors a page's load progress in the home activity's progress bar. The bar is hidden when
 * loading reaches 100 and shown again when a later load reports lower progress. The base class
 * handler is still called afterwards.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HomeWebChromeClient extends WebChromeClient {
    final HomeAct activity;

    HomeWebChromeClient(final HomeAct act) {
        activity = act;
    }
    
    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        // At 100 the bar is hidden. Below that it is shown again and updated.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
        else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
