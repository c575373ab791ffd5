/*
 * Recomputes the order total after every edit of a field it watches by calling the activity's
 * updateTotal, whatever the edit was. The before-change and on-change callbacks do nothing.
 */
package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches text changes on fields that trigger total recalculation.
 */
final class RecalcTextWatcher implements TextWatcher {

    final OrderSureAct activity;

    RecalcTextWatcher(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.updateTotal();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
