/*
 * Turns the fund section of the order confirmation screen on and off. Turning it on clears any
 * selected fund, shows the search layout and empties the days field. Turning it off hides the
 * search layout, and the result text is hidden in both cases.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.CompoundButton;

final class OrderSureFundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final OrderSureAct activity;

    OrderSureFundToggleListener(final OrderSureAct act) {
        activity = act;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton cb, final boolean checked) {
        if (checked) {
            activity.selectedFund = null;
            activity.fundSearchLayout.setVisibility(View.VISIBLE);
            activity.fundDaysEdit.setText("");
            activity.fundResultText.setVisibility(View.GONE);
        }
        else {
            activity.fundSearchLayout.setVisibility(View.GONE);
            activity.fundResultText.setVisibility(View.GONE);
        }
    }
}
