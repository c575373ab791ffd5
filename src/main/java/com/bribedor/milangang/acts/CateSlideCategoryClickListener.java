/*
 * Handles a tap on a first-level category. It records the selected index and sets the menu's
 * changeWidth to minus 40% of the screen width, for example -288 on a 720-wide screen. It then
 * shows the content, resets the adapter progress to -1 and loads that category's subcategories
 * into the second adapter.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.MilanGangApp;

final class CateSlideCategoryClickListener implements AdapterView.OnItemClickListener {
    final CateSlideAct activity;

    CateSlideCategoryClickListener(final CateSlideAct act) {
        activity = act;
    }

    @Override
    public final void onItemClick(final AdapterView<?> av, 
            final View view, final int position, final long id) {
        
        activity.cate1Adapter.mSelectIndex = position;
        activity.slidingMenu.mViewAbove.changeWidth =
            (int)(-MilanGangApp.getInstance().getScreenWidth() * 0.4f);
        activity.slidingMenu.showContent();
        activity.cate1Adapter.setProgress(-1.0f);
        activity.cate2Adapter.setCates(
            activity.cate1Adapter.cates.get(position).getItems());
    }
}
