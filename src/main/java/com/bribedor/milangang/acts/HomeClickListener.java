/*
 * Click handler on the payment success screen that opens ActivityGroup_Home with no extras.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
	final Act_PaySuc paySuc;

	HomeClickListener(Act_PaySuc act) {
		paySuc = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(paySuc, ActivityGroup_Home.class);
		paySuc.startActivity(intent);
	}
}
