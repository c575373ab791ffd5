package com.bribedor.milangang.acts;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HomeWebChromeClient extends WebChromeClient {
    final HomeAct activity;

    HomeWebChromeClient(final HomeAct act) {
        activity = act;
    }
    
    @Override
    public final void onProgressChanged(final WebView view, final int n) {
        // At 100 the bar is hidden (8 is GONE). Below that it is shown again (0 is VISIBLE) and
        // updated.
        if (n == 100) {
            activity.progressBar.setVisibility(8);
        }
        else {
            if (activity.progressBar.getVisibility() == 8) {
                activity.progressBar.setVisibility(0);
            }
            activity.progressBar.setProgress(n);
        }
        super.onProgressChanged(view, n);
    }
}
