/*
 * Opens OrderDetailActivity for the order shown on the order success screen.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class OrderSucDetailClickListener implements
		View.OnClickListener {

	final Act_OrderSuc suc;
	
	OrderSucDetailClickListener(Act_OrderSuc suc) {
		this.suc = suc;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(suc, OrderDetailActivity.class);
		// The order id goes under the OrderId key, the same key OrderListReceiver reads, with
		// isWeb set to 1.
		intent.putExtra("OrderId", Long.valueOf(suc.orderId));
		intent.putExtra("isWeb", 1);
		suc.startActivity(intent);
	}
}
