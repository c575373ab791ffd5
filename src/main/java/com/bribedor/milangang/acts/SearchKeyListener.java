package com.bribedor.milangang.acts;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bribedor.milangang.R;

final class SearchKeyListener implements View.OnKeyListener {
	final SearchActGroup activity;

	SearchKeyListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key code 66 is Enter: its key-down hides the soft keyboard and clicks the search button
		// once (its key-up does nothing). Returning false lets the field still handle the key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            activity.findViewById(R.id.btn_search).performClick();
        }
		return false;
	}
}
