/*
 * On click, starts ProductDetailAct again for the stored product id with an empty string argument,
 * then finishes the current activity.
 */
package com.bribedor.milangang.acts;

import android.view.View;

public final class ProductCloseClickListener implements View.OnClickListener
{
	final ProductDetailAct activity;
	int productId;

	public ProductCloseClickListener(ProductDetailAct productDetailAct,
                                     int productId)
	{
		this.activity = productDetailAct;
		this.productId = productId;
	}

	@Override
	public final void onClick(View v) {
		ProductDetailAct.start(this.activity, this.productId, "");
		this.activity.finish();
	}
}
