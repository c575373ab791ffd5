/*
 * Opens the seller order list from ActivityGroup_Home only after the login check passes. A user
 * flagged as unauthorized is sent to ReZhengTipAct instead.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.acts.sellerorders.Act_OrderList4Seller;
import com.bribedor.milangang.util.CommonUtil;

final class HomeSellerOrdersClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.pendingView = CommonUtil.requireUserLoginAlt(activity,
				activity.sellerOrdersItem);
		// A non-null result from requireUserLoginAlt is kept in pendingView and stops the
		// navigation.
		if (activity.pendingView == null) {
			if (User.getInstanse().isIsUnautherizedUser()) {
				ReZhengTipAct.start(activity);
			} else {
				Act_OrderList4Seller.start(activity);
			}

		}
	}

	HomeSellerOrdersClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
