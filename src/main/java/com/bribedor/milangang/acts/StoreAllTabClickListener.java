/*
 * Handles a click on the store's all-products tab by either reloading products from page 1 or
 * reusing the cached item list, then records that tab as selected.
 */
package com.bribedor.milangang.acts;

import android.text.TextUtils;
import android.view.View;

final class StoreAllTabClickListener implements View.OnClickListener {

	final Act_StoreDetail_Test storeDetail;

	StoreAllTabClickListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onClick(View v) {
		storeDetail.hideResult();
		// The list reloads when a keyword search was active or when both lists are empty.
		// Otherwise the cached productItems are appended back into the adapter without a request.
		if ((!TextUtils.isEmpty(storeDetail.keyword))
				|| (storeDetail.productItems.size() == 0 && (storeDetail.productAdapter.products
						.size() == 0))) {
			storeDetail.productItems.clear();
			storeDetail.productAdapter.products.clear();
			storeDetail.productAdapter.notifyDataSetChanged();
			storeDetail.keyword = "";
			storeDetail.pageIndex = 1;
			storeDetail.loadProducts(1);
		} else {
			storeDetail.productAdapter.products.addAll(storeDetail.productItems);
			storeDetail.productAdapter.notifyDataSetChanged();
		}
		storeDetail.listView.removeFooterView(storeDetail.footerView);
		storeDetail.selectedTab = storeDetail.allProductsTab;
	}

}
