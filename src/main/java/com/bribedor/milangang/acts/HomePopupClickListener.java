/*
 * Shows ActivityGroup_Home's manage popup under the manage button, building it through
 * initManagePopup only on the first click.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class HomePopupClickListener implements View.OnClickListener {
	public final void onClick(View view) {

		if (activity.managePopup == null) {
			activity.initManagePopup();
		}
		activity.managePopup.showAsDropDown(activity.manageButton, 0, 0);

		}

	HomePopupClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
