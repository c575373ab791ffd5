/*
 * Skips the rest of the guide by calling YinDaoActivity.openLogin when the button is clicked.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class GuideSkipClickListener implements View.OnClickListener {

    final YinDaoActivity yinDaoActivity;

    GuideSkipClickListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onClick(View v) {
        this.yinDaoActivity.openLogin();
    }
}
