/*
 * Opens a fixed contact page URL in WebAct_TitleBack when clicked, using the guide activity
 * YinDaoActivity as the starting context.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class ContactAppClickListener implements View.OnClickListener {

    final YinDaoActivity yinDaoActivity;

    ContactAppClickListener(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    @Override
    public void onClick(View v) {
        WebAct_TitleBack.open(this.yinDaoActivity, "http://m.shop.example/contactapp.html");
    }
}
