/*
 * Switches Act_msg to the system-message tab: tabIndex 4, messages reset and page 1 loaded, and
 * the indicator slid to slot 0.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class SystemMsgTabClickListener implements View.OnClickListener {

	final Act_msg msgActivity;

	SystemMsgTabClickListener(Act_msg m) {
		msgActivity = m;
	}

	@Override
	public void onClick(View v) {
		msgActivity.tabIndex = 4;
		msgActivity.resetMessages();
		msgActivity.loadMessages(1);
		msgActivity.slideIndicator(msgActivity.offset, 0);
		msgActivity.offset = 0;
	}

}
