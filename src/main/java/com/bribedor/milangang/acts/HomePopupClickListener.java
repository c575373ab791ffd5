package com.bribedor.milangang.acts;

import android.view.View;

final class HomePopupClickListener implements View.OnClickListener {
	public final void onClick(View view) {

		// The popup is built on the first click and reused after that.
		if (activity.managePopup == null) {
			activity.initManagePopup();
		}
		activity.managePopup.showAsDropDown(activity.manageButton, 0, 0);

		}

	HomePopupClickListener(ActivityGroup_Home actvitiygroup_main) {
		super();
		activity = actvitiygroup_main;
	}

	final ActivityGroup_Home activity;
}
