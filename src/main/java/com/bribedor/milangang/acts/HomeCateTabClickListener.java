/*
 * Tab handler for ActivityGroup_Home that marks the cate item as checked, switches the tab host to
 * index 1 and plays a scale pulse on that item.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.R;
import com.bribedor.milangang.util.ScaleAnimUtil;

/**
 * ActivityGroup_Home: cate tab view click.
 */
final class HomeCateTabClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		activity.checkedId = R.id.ag_home_radioitem_cate;
		activity.tabHost.setCurrentTab(1);
		ScaleAnimUtil.playScalePulse(activity.findViewById(R.id.ag_home_radioitem_cate));
	}

	HomeCateTabClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
