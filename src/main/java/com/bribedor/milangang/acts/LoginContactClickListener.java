/*
 * Opens the contact page in a web screen with a back title bar when the login screen's contact
 * view is tapped.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class LoginContactClickListener implements View.OnClickListener {
    final LoginAct activity;

    LoginContactClickListener(final LoginAct act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        WebAct_TitleBack.open(activity, "http://m.shop.example/contactapp.html");
    }
}
