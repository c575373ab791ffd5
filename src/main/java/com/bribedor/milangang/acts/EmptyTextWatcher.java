/*
 * Implements every TextWatcher callback as an empty body, so a field it is registered on reacts to
 * no edits. The stored activity is held but not read by these methods.
 */
package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * No-op text watcher.
 */
final class EmptyTextWatcher implements TextWatcher {

    final OrderSureAct activity;

    EmptyTextWatcher(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
