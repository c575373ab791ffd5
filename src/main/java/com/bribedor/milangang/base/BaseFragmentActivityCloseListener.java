/*
 * Click handler that finishes the BaseFragmentActivity it was built with, whatever view was
 * clicked.
 */
package com.bribedor.milangang.base;

import android.view.View;

final class BaseFragmentActivityCloseListener implements android.view.View.OnClickListener {
		
		final BaseFragmentActivity activity;
		
		BaseFragmentActivityCloseListener(BaseFragmentActivity act) {
			activity = act;
		}
		@Override
		public void onClick(View view) {
			activity.finish();
		}

}
