/*
 * Receives the result of the fcode input dialog on the store detail screen. It either starts a
 * keyword search from page 1 or restores the previously selected tab.
 */
package com.bribedor.milangang.acts;

import android.text.TextUtils;

import com.bribedor.milangang.views.Dialog_Edit4Fcode;

final class StoreFcodeDialogListener implements Dialog_Edit4Fcode.OnDialogEditClickDeleget {

	final Act_StoreDetail_Test storeDetail;

	StoreFcodeDialogListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onClickOk(String keyword) {

		// An empty keyword behaves like cancel: the tab that was selected before the dialog is
		// checked again and the product list is left as it was.
		if (TextUtils.isEmpty(keyword))
			storeDetail.selectedTab.setChecked(true);
		else {
			storeDetail.productItems.clear();
			storeDetail.productAdapter.products.clear();
			storeDetail.productAdapter.notifyDataSetChanged();

			storeDetail.keyword = keyword;
			storeDetail.pageIndex = 1;
			storeDetail.loadProducts(1);
			storeDetail.listView.removeFooterView(storeDetail.footerView);

			storeDetail.selectedTab = storeDetail.fcodeTab;
		}
	}

	@Override
	public void onClickCancel() {
		storeDetail.selectedTab.setChecked(true);
	}

}
