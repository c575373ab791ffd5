/*
 * Pager adapter that gives the seller order list a fixed list of fragments and names each tab from
 * the activity's static title array.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class OrderListPagerAdapter extends FragmentPagerAdapter {
    final Act_OrderList4Seller listAct;
    private List<Fragment> fragments;

    public OrderListPagerAdapter(Act_OrderList4Seller listAct, FragmentManager fm, List fragments) {
        super(fm);
        this.listAct = listAct;
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (fragments == null || fragments.size() == 0) ? null : fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the end of the title array; with five titles, position 7
        // would get title 2.
        return Act_OrderList4Seller.TAB_TITLES[position % Act_OrderList4Seller.TAB_TITLES.length];
    }
}
