/*
 * Click handler that opens MenuActivity from the BaseFragmentActivity it holds. It launches it
 * through that activity's startActivityNoAnimation rather than a plain startActivity call.
 */
package com.bribedor.milangang.base;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.acts.MenuActivity;

final class BaseFragmentActivityMenuListener implements android.view.View.OnClickListener {
		
		final BaseFragmentActivity activity;
		
		BaseFragmentActivityMenuListener(BaseFragmentActivity act) {
			activity = act;
		}
		@Override
		public void onClick(View v) {
			Intent i = new Intent(activity, MenuActivity.class);
			activity.startActivityNoAnimation(i);
		}

}
