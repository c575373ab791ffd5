/*
 * Text watcher on the first password field that re-checks the register button on every change; the
 * before and after callbacks do nothing.
 */
package com.bribedor.milangang.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class RegistPasswordWatcher implements TextWatcher {
final RegistPasswordFragment host;
RegistPasswordWatcher(RegistPasswordFragment host) {
	this.host = host;
}
	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		this.host.updateSubmitState();
	}
}
