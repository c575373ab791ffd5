/*
 * Grid item handler for Act_CaiLiaoList that opens the product detail screen for the tapped entry.
 * It reads the material list on tab 0 and the widget list on tab 1.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Act_CaiLiaoList: grid item click.
 */
final class CaiLiaoItemClickListener implements AdapterView.OnItemClickListener {



	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		if (activity.tabIndex == 0) {
			ProductDetailAct.start(activity, activity.materialModel.getMaterialItems().get(i).getDProductId());
		} else if (activity.tabIndex == 1) {
			ProductDetailAct.start(activity, activity.materialModel
					.getWidgetItems().get(i).getDProductId());
		}
	}

	CaiLiaoItemClickListener(Act_CaiLiaoList act_CaiLiaoList) {
		super();
		activity = act_CaiLiaoList;
	}

	final Act_CaiLiaoList activity;
}
