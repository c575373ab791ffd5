/*
 * Edit button of the cart. It opens BuyCarActEdit only when the cart model is loaded and has at
 * least one item; otherwise the click does nothing.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class BuyCarSubEditClickListener implements View.OnClickListener {

	public final void onClick(View view) {

		if (activity.cartModel != null && activity.cartModel.getItems() != null
				&& activity.cartModel.getItems().size() != 0) {
			Intent intent = new Intent(activity, BuyCarActEdit.class);
			activity.startActivity(intent);
		}

	}

	BuyCarSubEditClickListener(BuyCarAct buyCarAct) {
		super();
		activity = buyCarAct;
	}

	final BuyCarAct activity;
}
