/*
 * Order-tab handler for ActivityGroup_Home. It switches to tab 2 for a logged-in user and
 * otherwise starts LoginAct for a result.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.ScaleAnimUtil;

/**
 * ActivityGroup_Home: order tab view click.
 */
final class HomeOrderTabClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		if (User.getInstanse().getUserID() != 0) {
			activity. checkedId = R.id.ag_home_radioitem_order;
			activity.tabHost.setCurrentTab(2);
			ScaleAnimUtil.playScalePulse(activity.findViewById(R.id.ag_home_radioitem_order));
		} else {
			// A user ID of 0 counts as not logged in. defaultTabId records the order tab, and
			// request code 100 is the same code the mine tab uses for login.
			activity. defaultTabId = R.id.ag_home_radioitem_order;
			Intent intent = new Intent(activity, LoginAct.class);
			activity.startActivityForResult(intent, 100);
		}

	}

	HomeOrderTabClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
