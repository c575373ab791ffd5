/*
 * Opens the refund detail screen for the tapped row, passing that row's refund ID.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.acts.sellerorders.TuiKuanDetailAct;

final class TuiKuanItemClickListener implements
		AdapterView.OnItemClickListener {

	final TuiKuanFragment4Seller fragment;

	TuiKuanItemClickListener(TuiKuanFragment4Seller pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Positions count header views, so with one header a tap at position 3 maps to item 2; a
		// tap on the header goes negative and is ignored.
		position -= fragment.listView.getRefreshableView().getHeaderViewsCount();
		if (position < 0) {
			return;
		}
		TuiKuanDetailAct.start(fragment.activity,
				fragment.items.get(position).getID());
	}
}
