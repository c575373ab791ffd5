/*
 * Click handler bound to one tab position; a click switches the owning activity's viewPager to
 * that page.
 */
package com.bribedor.milangang.base;

import android.view.View;

final class ViewPagerItemClickListener implements android.view.View.OnClickListener {
	
	final BaseViewPageFragmentAct activity;
	
	private final int position;
	
	ViewPagerItemClickListener(BaseViewPageFragmentAct act, final int position) {
		activity = act;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(position);
	}

}
