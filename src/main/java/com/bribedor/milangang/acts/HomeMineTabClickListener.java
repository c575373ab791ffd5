/*
 * Mine-tab handler for ActivityGroup_Home. It switches to tab 3 for a logged-in user and otherwise
 * starts LoginAct for a result.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.ScaleAnimUtil;

/**
 * ActivityGroup_Home: mine tab view click.
 */
final class HomeMineTabClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		if (User.getInstanse().getUserID() != 0) {

			activity. checkedId = R.id.ag_home_radioitem_mine;
			activity.tabHost.setCurrentTab(3);
			ScaleAnimUtil.playScalePulse(activity.findViewById(R.id.ag_home_radioitem_mine));
		} else {
			// A user ID of 0 counts as not logged in. defaultTabId records the tab that was asked
			// for, and request code 100 identifies the login result.
			activity. defaultTabId = R.id.ag_home_radioitem_mine;
			Intent intent = new Intent(activity, LoginAct.class);
			activity.startActivityForResult(intent, 100);
		}

	}

	HomeMineTabClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
