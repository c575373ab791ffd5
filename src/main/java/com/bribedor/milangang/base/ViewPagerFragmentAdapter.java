/*
 * Pager adapter that serves a list of fragments to a BaseViewPageFragmentAct's pager, one page per
 * list entry in list order.
 */
package com.bribedor.milangang.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
	
	final BaseViewPageFragmentAct activity;
	
	private List<Fragment> fragments;

	public ViewPagerFragmentAdapter(BaseViewPageFragmentAct act, FragmentManager fm, List fragments) {
		super(fm);
		activity = act;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// getCount reports zero pages for a null or empty list, so this null return is only a
		// guard; a position past the end still throws from List.get.
		if (fragments == null || fragments.size() == 0) {
			return null;
		}
		return fragments.get(position);
	}

}
