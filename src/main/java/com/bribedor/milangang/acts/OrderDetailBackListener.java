/*
 * Closes the order detail activity by calling finish when the back view is tapped.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class OrderDetailBackListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailBackListener(final OrderDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
