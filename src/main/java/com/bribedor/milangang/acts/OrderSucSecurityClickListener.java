/*
 * Opens SecurityAccountActivity from the order success screen when its view is tapped, passing no
 * extras.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class OrderSucSecurityClickListener implements
		View.OnClickListener {
	
	final Act_OrderSuc suc;
	
	OrderSucSecurityClickListener(Act_OrderSuc suc) {
		this.suc = suc;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(suc, SecurityAccountActivity.class);
		suc.startActivity(intent);
	}
}
