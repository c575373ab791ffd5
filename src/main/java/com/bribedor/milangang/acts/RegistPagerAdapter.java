/*
 * Supplies a fragment pager from a list given at construction. A null list gives a count of 0, and
 * getItem returns null for a null or empty list; otherwise the position must lie within the list.
 */
package com.bribedor.milangang.acts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class RegistPagerAdapter extends FragmentPagerAdapter
{
	final RegistViewPageFragmentAct activity;
	private List<Fragment> fragments;

	public RegistPagerAdapter(RegistViewPageFragmentAct registViewPageFragmentAct, FragmentManager fm, List fragments)
	{
		super(fm);
		this.activity = registViewPageFragmentAct;
		this.fragments = fragments;
	}

	@Override
	public final int getCount()
	{
		if (this.fragments == null)
			return 0;
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position)
	{
		return (this.fragments == null) || (this.fragments.size() == 0) ? null : this.fragments.get(position);
	}
}
