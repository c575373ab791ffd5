/*
 * Pages the product's images, using the activity's prebuilt imageViews as both the pages and the
 * keys that ViewPager tracks. instantiateItem adds the view for a position, sized to the pager. It
 * then loads the matching URL from the first data source's image list. destroyItem removes views
 * again, and state saving is empty, so no page state survives a restore.
 */
package com.bribedor.milangang.acts;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public final class ProductImagePagerAdapter extends PagerAdapter
{
	final ProductDetailAct activity;

	public ProductImagePagerAdapter(ProductDetailAct productDetailAct)
	{
		this.activity = productDetailAct;
	}

	@Override
	public final void destroyItem(View container, int position, Object object)
	{
		Log.d("sqc", "destroyItem");
		// Only middle positions are removed; the first and last views stay attached to the
		// container.
		if((position != 0) && (position != this.activity.imageViews.size() - 1))
			((ViewPager)container).removeView(this.activity.imageViews.get(position));
	}

	@Override
	public final void finishUpdate(View container)
	{
	}

	@Override
	public final int getCount()
	{
		if(this.activity.imageViews == null)
			return 0;
		return this.activity.imageViews.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		Log.d("sqc", "instantiateItem");
		// An empty list returns null before any indexing.
		if(this.activity.imageViews.size() == 0)
			return null;
		// Any failure while adding or loading, such as a URL list shorter than the views, is
		// swallowed, and the view is still returned below.
		try
		{
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.width = this.activity.viewPager.getWidth();
			params.height = this.activity.viewPager.getHeight();
			((ViewPager)container).addView(this.activity.imageViews.get(position), 0, params);
			this.activity.imageViews.get(position).setImageUrl(this.activity.product.getDataSource().get(0).getImageUrls().get(position), !this.activity.product.isHasModel());
			Log.d("sqc", "vp url is " + this.activity.product.getDataSource().get(0).getImageUrls().get(position));
		}
		catch (Exception e) {
		}
		return this.activity.imageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public final Parcelable saveState()
	{
		return null;
	}

	@Override
	public final void startUpdate(View container)
	{
	}
}
