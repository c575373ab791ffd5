/*
 * Click handler that cancels cart editing by calling finish on the edit activity when tapped.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarEditCancelListener implements View.OnClickListener {
    final BuyCarActEdit activity;

    BuyCarEditCancelListener(final BuyCarActEdit act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
