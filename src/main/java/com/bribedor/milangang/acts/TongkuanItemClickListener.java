/*
 * Opens product detail for the tapped row, using the product id of the item at the same position
 * in Act_Tongkuan's items.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class TongkuanItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Tongkuan tongkuan;

	TongkuanItemClickListener(Act_Tongkuan activity) {
		this.tongkuan = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductDetailAct.start(tongkuan, tongkuan.items.get(position)
				.getProductId());

	}

}
