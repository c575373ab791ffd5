/*
 * Opens product detail for a tapped store product, passing its ID and the current search keyword.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class StoreProductItemClickListener implements AdapterView.OnItemClickListener {

	final Act_StoreDetail_Test storeDetail;

	StoreProductItemClickListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Subtracts one from the list position and clamps the result at 0, so positions 0 and 1
		// both open the first product.
		int p = position - 1;
		if (p < 0)
			p = 0;

		ProductDetailAct.start(storeDetail,
				storeDetail.productAdapter.products.get(p).getID(),
				storeDetail.keyword);
	}

}
