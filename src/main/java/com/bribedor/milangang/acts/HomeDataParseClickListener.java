/*
 * Opens Act_DataParse from ActivityGroup_Home only after the login check passes. A user flagged as
 * unauthorized is sent to ReZhengTipAct instead.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.util.CommonUtil;

final class HomeDataParseClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.pendingView = CommonUtil.requireUserLoginAlt(activity,
				activity.dataParseItem);
		// A non-null result from requireUserLoginAlt is kept in pendingView and ends the flow
		// here.
		if (activity.pendingView == null) {
			
			if(User.getInstanse().isIsUnautherizedUser())
			{
				ReZhengTipAct.start(activity);
			}else
			{
				Intent intent = new Intent(activity, Act_DataParse.class);
				activity.startActivity(intent);
           }
			
		}

	}

	HomeDataParseClickListener(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
