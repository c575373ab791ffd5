/*
 * Opens RegistViewPageFragmentAct from the guide screen on click, with no extras. YinDaoActivity
 * is not finished, so it stays on the back stack.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class OpenRegisterClickListener implements View.OnClickListener {

    final YinDaoActivity yinDaoActivity;

    OpenRegisterClickListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.yinDaoActivity, RegistViewPageFragmentAct.class);
        this.yinDaoActivity.startActivity(intent);
    }
}
