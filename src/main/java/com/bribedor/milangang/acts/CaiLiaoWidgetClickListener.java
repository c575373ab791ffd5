/*
 * Switches Act_CaiLiaoList to its widget tab (index 1) and fills the shared grid adapter with the
 * widget items, or shows a notice when there are none.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Act_CaiLiaoList: widget button click.
 */
final class CaiLiaoWidgetClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		activity.tabIndex = 1;

		if (activity.materialAdapter != null && activity.materialModel != null) {
			// Clearing the items and notifying first empties the grid, so entries from the
			// previous tab do not stay visible behind the empty notice.
			activity.materialAdapter.items = null;
			activity.materialAdapter.notifyDataSetChanged();
			activity.hideResult();

			if (activity.materialModel.getWidgetItems().size() > 0) {
				activity.materialAdapter.items = activity.materialModel
						.getWidgetItems();
				activity.materialAdapter.notifyDataSetChanged();
				activity.gridView.setSelection(0);
			}
			if (activity.materialModel.getWidgetItems().size() == 0) {
				activity.showResult("该商品没有配件清单");
			}
		}
	}

	CaiLiaoWidgetClickListener(Act_CaiLiaoList act_CaiLiaoList) {
		super();
		activity = act_CaiLiaoList;
	}

	final Act_CaiLiaoList activity;
}
