/*
 * Switches Act_StoreDetail_Test to the store-info tab: the product list is emptied and the footer
 * view added under it.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class StoreInfoTabClickListener implements View.OnClickListener {
	final Act_StoreDetail_Test storeDetail;

	StoreInfoTabClickListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onClick(View v) {
		storeDetail.hideResult();
		// Unless the current tab is fcodeTab, the shown products are first copied into
		// productItems, replacing its earlier contents, before the adapter list is cleared.
		if (!storeDetail.selectedTab.equals(storeDetail.fcodeTab)) {
			storeDetail.productItems.clear();
			storeDetail.productItems.addAll(storeDetail.productAdapter.products);
		}
		storeDetail.productAdapter.products.clear();
		storeDetail.productAdapter.notifyDataSetChanged();

		storeDetail.listView.addFooterView(storeDetail.footerView, null, false);
		// selectedTab is updated last, so the check above still sees the tab being left.
		storeDetail.selectedTab = storeDetail.storeTab;
	}

}
