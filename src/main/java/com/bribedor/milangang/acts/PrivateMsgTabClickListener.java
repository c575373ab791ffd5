/*
 * Switches Act_msg to the private-message tab: tabIndex 1, messages reset and page 1 loaded, and
 * the indicator slid from the old offset to slot 1.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class PrivateMsgTabClickListener implements View.OnClickListener {

	final Act_msg msgActivity;

	PrivateMsgTabClickListener(Act_msg m) {
		msgActivity = m;
	}

	@Override
	public void onClick(View v) {
		msgActivity.tabIndex = 1;
		msgActivity.resetMessages();
		msgActivity.loadMessages(1);
		// offset is read before it is overwritten, so the slide starts from the previous tab.
		msgActivity.slideIndicator(msgActivity.offset, 1);
		msgActivity.offset = 1;
	}

}
