/*
 * Serves the guide ViewPager from the activity's imageViews array through the older PagerAdapter
 * callbacks that take a View container. Pages are existing views that are added and removed by
 * position rather than created, and no adapter state is saved or restored.
 */
package com.bribedor.milangang.acts;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages are the prebuilt views in imageViews, one per position.
 */
public final class GuidePagerAdapter extends PagerAdapter {

    final YinDaoActivity yinDaoActivity;

    public GuidePagerAdapter(YinDaoActivity yinDaoActivity_) {
        this.yinDaoActivity = yinDaoActivity_;
    }

    /**
     * Removes the same array entry that instantiateItem added, so imageViews must not be replaced
     * while pages are shown.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.yinDaoActivity.imageViews[position]);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // The page count always equals imageViews.length.
        return this.yinDaoActivity.imageViews.length;
    }

    /**
     * The view itself is returned as the page key, which isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.yinDaoActivity.imageViews[position], 0);
        return this.yinDaoActivity.imageViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state for restoreState to read back.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
