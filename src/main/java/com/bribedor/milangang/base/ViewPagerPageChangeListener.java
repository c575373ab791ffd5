/*
 * Keeps a BaseViewPageFragmentAct's tabs in step with its pager. When a page is selected, it
 * checks the matching tab button and moves the indicator.
 */
package com.bribedor.milangang.base;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final BaseViewPageFragmentAct activity;
	
	ViewPagerPageChangeListener(BaseViewPageFragmentAct act) {
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		activity.tabButtons.get(position).setChecked(true);
		// This must run before selectedIndex is overwritten, because moveIndicator takes the old
		// index as its start; for example, selecting page 2 from page 0 passes 0 and 2.
		activity.moveIndicator(activity.selectedIndex, position);
		activity.selectedIndex = position;
		Log.d("sqc", "cur checked is "+activity.selectedIndex);
	}

}
