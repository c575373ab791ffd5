/*
 * Updates WebAct_TitleBack from page load events. It drives the progress bar and sets the screen
 * title from the page title, with a leading site-name prefix removed.
 */
package com.bribedor.milangang.acts;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleBackChromeClient extends WebChromeClient {

    final WebAct_TitleBack webActTitleBack;

    TitleBackChromeClient(WebAct_TitleBack webActTitleBack_) {
        this.webActTitleBack = webActTitleBack_;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides; a later lower value shows it again, so each new load brings the
        // bar back.
        if (newProgress == 100) {
            this.webActTitleBack.progressBar.setVisibility(View.GONE);
        } else {
            if (this.webActTitleBack.progressBar.getVisibility() == View.GONE) {
                this.webActTitleBack.progressBar.setVisibility(View.VISIBLE);
            }
            this.webActTitleBack.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // Strip the site name prefix from the page title
        try {
            // The prefix without a space has four characters and the spaced one has five. For that
            // prefix followed by "Home", the index is 0 + 4 and the title becomes "Home". Text
            // before the prefix is dropped too, and a title with neither prefix is used whole.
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
            this.webActTitleBack.setTitleText(title.substring(indexm));

        } catch (Exception e) {
            // A null title makes indexOf throw; the exception is caught here and the screen title
            // stays unchanged.
            Log.d("sqc2", "wo cao ");
        }
        super.onReceivedTitle(view, title);
    }

}
