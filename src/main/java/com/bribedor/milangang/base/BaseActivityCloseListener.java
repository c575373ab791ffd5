package com.bribedor.milangang.base;

import android.view.View;

final class BaseActivityCloseListener implements android.view.View.OnClickListener {
	
	final BaseFragmentActivity activity;
	
	BaseActivityCloseListener(BaseFragmentActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
