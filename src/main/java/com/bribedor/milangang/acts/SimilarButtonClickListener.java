/*
 * Opens PhotoProdAct from the adapter's activity for the product bound to this row's button,
 * passing its product id under the "pid" extra.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.TuSearchProduct;

final class SimilarButtonClickListener implements View.OnClickListener
{
	final PhotoProdAdapter adapter;
	private final TuSearchProduct product;

	SimilarButtonClickListener(PhotoProdAdapter photoProdAdapter,
                               TuSearchProduct tuSearchProduct)
	{
		this.adapter = photoProdAdapter;
		this.product = tuSearchProduct;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.activity, PhotoProdAct.class);
		intent.putExtra("pid", this.product.getProductId());
		this.adapter.activity.startActivity(intent);
	}
}
