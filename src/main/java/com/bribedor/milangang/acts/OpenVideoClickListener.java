/*
 * Opens VideoAct from the guide screen on click, with no extras and without finishing
 * YinDaoActivity, so back returns to the guide.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class OpenVideoClickListener implements View.OnClickListener {

    final YinDaoActivity yinDaoActivity;

    OpenVideoClickListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.yinDaoActivity, VideoAct.class);
        this.yinDaoActivity.startActivity(intent);
    }
}
