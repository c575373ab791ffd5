/*
 * Opens the login screen from the index screen, setting the boolean extra homein to true on the
 * intent.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class IndexLoginClickListener implements View.OnClickListener {

    final Index4MLG activity;

    IndexLoginClickListener(final Index4MLG act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        final Intent i = new Intent(activity, LoginAct.class);
        i.putExtra("homein", true);
        activity.startActivity(i);
    }
}
