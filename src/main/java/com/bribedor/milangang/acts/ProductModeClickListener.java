/*
 * Handles the product choice in SearchActGroup's category popup; ShopModeClickListener is its
 * counterpart for mode 1.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class ProductModeClickListener implements View.OnClickListener
{
	final SearchActGroup activity;

	ProductModeClickListener(SearchActGroup searchActGroup)
	{
		this.activity = searchActGroup;
	}

	@Override
	public final void onClick(View v)
	{
		// Copies the first popup option's label to the category button and selects search mode 0.
		this.activity.cateButton.setText(this.activity.popTextOne.getText().toString());
		this.activity.searchMode = 0;
		// The popup closes last, after the label and mode are already set.
		this.activity.dismissPopup();
	}
}
