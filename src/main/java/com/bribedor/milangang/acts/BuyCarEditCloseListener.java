/*
 * Click handler that closes the cart edit activity by calling finish when its view is tapped.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarEditCloseListener implements View.OnClickListener {
    final BuyCarActEdit activity;

    BuyCarEditCloseListener(final BuyCarActEdit act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
