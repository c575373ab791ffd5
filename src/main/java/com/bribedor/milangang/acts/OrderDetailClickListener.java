/*
 * Opens the order detail screen from the payment success screen, passing the order id boxed as a
 * Long under OrderId and isWeb set to 1.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class OrderDetailClickListener implements View.OnClickListener {
	final Act_PaySuc paySuc;

	OrderDetailClickListener(Act_PaySuc act) {
		paySuc = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(paySuc, OrderDetailActivity.class);
		intent.putExtra("OrderId", Long.valueOf(paySuc.orderId));
		intent.putExtra("isWeb", 1);
		paySuc.startActivity(intent);
	}
}
