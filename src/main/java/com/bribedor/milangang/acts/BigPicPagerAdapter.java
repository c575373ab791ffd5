/*
 * Pager adapter for BigPicAct that shows the activity's prebuilt image views, one per page, and
 * gives each the source URL of the matching detail image when the page is created. pageViews and
 * detailResult.getDetailImages() are read by the same index, so the two lists must line up.
 */
package com.bribedor.milangang.acts;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public final class BigPicPagerAdapter extends PagerAdapter {

	
	public final void destroyItem(View container, int position, Object object) {
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		// A null pageViews list yields zero pages instead of failing.
		return activity.pageViews==null?0:activity.pageViews.size();
	}

	

	public final Object instantiateItem(View view, int index) {
		if (activity.pageViews.size() == 0) {
			return null;
		}
		// If adding the view or setting its URL throws, the exception is dropped and the view is
		// still returned.
		try {
			
			((ViewPager) view).addView(activity.pageViews.get(index), 0);
			activity.pageViews.get(index)
					.setImageUrl(  activity.detailResult
							.getDetailImages().get(index).getImageSrc());
			Log.d("sqc", "vp url is "+activity.detailResult
					.getDetailImages().get(index).getImageSrc());
		} catch (Exception exception) {
		}
		return activity.pageViews.get(index);
	}

	public final boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == obj;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}

	public BigPicPagerAdapter(BigPicAct bigpicactivity) {
		super();
		activity = bigpicactivity;
	}

	 final BigPicAct activity;
}
