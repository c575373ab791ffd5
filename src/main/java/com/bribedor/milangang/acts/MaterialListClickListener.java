/*
 * Switches the material list screen to tab 0 and refills its grid from the loaded model, or shows
 * a notice when the model has no items.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class MaterialListClickListener implements View.OnClickListener {
	final Act_CaiLiaoList activity;

	MaterialListClickListener(Act_CaiLiaoList act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.tabIndex = 0;
		// If either the adapter or the model is null, only tabIndex changes.
		if (activity.materialAdapter != null && activity.materialModel != null) {
			// Emptying the grid first means an empty model leaves it blank instead of still
			// showing the previous list.
			activity.materialAdapter.items = null;
			activity.materialAdapter.notifyDataSetChanged();
			activity.hideResult();

			if (activity.materialModel.getMaterialItems().size() > 0) {
				activity.materialAdapter.items = activity.materialModel
						.getMaterialItems();
				activity.materialAdapter.notifyDataSetChanged();
				activity.gridView.setSelection(0);
			}
			if (activity.materialModel.getMaterialItems().size() == 0) {
				activity.showResult("该商品没有材料清单");
			}
		}
	}

}
