/*
 * Text watcher on the SMS code field that re-checks the submit button on every change; the before
 * and after callbacks do nothing.
 */
package com.bribedor.milangang.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class RegistCodeWatcher implements TextWatcher {

	final RegistCodeFragment host;
	
	RegistCodeWatcher(RegistCodeFragment host) {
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
