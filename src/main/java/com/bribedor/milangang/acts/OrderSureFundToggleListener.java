package com.bribedor.milangang.acts;

import android.widget.CompoundButton;

final class OrderSureFundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final OrderSureAct activity;

    OrderSureFundToggleListener(final OrderSureAct act) {
        activity = act;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton cb, final boolean checked) {
        // Turning on clears any chosen fund and the days input, then shows the search area.
        // Turning off hides that area. The result text is hidden either way.
        if (checked) {
            activity.selectedFund = null;
            activity.fundSearchLayout.setVisibility(0);
            activity.fundDaysEdit.setText("");
            activity.fundResultText.setVisibility(8);
        }
        else {
            activity.fundSearchLayout.setVisibility(8);
            activity.fundResultText.setVisibility(8);
        }
    }
}
