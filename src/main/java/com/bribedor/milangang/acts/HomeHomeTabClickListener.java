/*
 * Tab handler for ActivityGroup_Home that marks the home item as checked, switches the tab host to
 * index 0 and plays a scale pulse on that item.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.R;
import com.bribedor.milangang.util.ScaleAnimUtil;

/**
 * ActivityGroup_Home: home tab view click.
 */
final class HomeHomeTabClickListener implements View.OnClickListener {



	public final void onClick(View v) {
		activity.checkedId = R.id.ag_home_radioitem_home;
		activity.tabHost.setCurrentTab(0);
		ScaleAnimUtil.playScalePulse(activity.findViewById(R.id.ag_home_radioitem_home));
	}

	HomeHomeTabClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
