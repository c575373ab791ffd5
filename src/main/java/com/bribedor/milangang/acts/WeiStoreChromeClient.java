/*
 * Updates WebAct_WeiStore from page load events. It shows load progress on its progress bar and
 * sets the screen title from the page title, with a leading site-name prefix cut off.
 */
package com.bribedor.milangang.acts;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WeiStoreChromeClient extends WebChromeClient {

    final WebAct_WeiStore webActWeiStore;

    WeiStoreChromeClient(WebAct_WeiStore webActWeiStore_) {
        this.webActWeiStore = webActWeiStore_;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar hides at 100 and reappears when a later load reports a lower value, so every new
        // page brings it back.
        if (newProgress == 100) {
            this.webActWeiStore.progressBar.setVisibility(View.GONE);
        } else {
            if (this.webActWeiStore.progressBar.getVisibility() == View.GONE) {
                this.webActWeiStore.progressBar.setVisibility(View.VISIBLE);
            }
            this.webActWeiStore.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Strip the site name prefix from the page title
        try {
            // The unspaced prefix is four characters long and the spaced one five. For that prefix
            // followed by "Shop", the index is 0 + 4 and the title becomes "Shop". Anything before
            // the prefix is cut as well, and a title with neither prefix is used as is.
            int indexm = title.indexOf("示例店-");
            if (indexm == -1) {
                // 有空格
                indexm = title.indexOf("示例店 -");
                if (indexm == -1) {
                    indexm = 0;
                } else {
                    indexm = indexm + 5;
                }
            } else {
                indexm = indexm + 4;
            }
            this.webActWeiStore.setTitleText(title.substring(indexm));

        } catch (Exception e) {
            // A null title makes indexOf throw; the catch keeps the screen title unchanged and
            // lets the base class still run.
            Log.d("sqc2", "wo cao ");
        }
        super.onReceivedTitle(view, title);
    }

}
