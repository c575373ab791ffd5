/*
 * Keeps the product image pager's indicator in step. On each page selection it shows the one-based
 * page number, e.g. index 0 displays 1, and has the activity update its image arrows.
 */
package com.bribedor.milangang.acts;

import android.support.v4.view.ViewPager;

final class ProductImagePageChangeListener implements ViewPager.OnPageChangeListener
{
	final ProductDetailAct activity;

	ProductImagePageChangeListener(ProductDetailAct productDetailAct)
	{
		this.activity = productDetailAct;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position)
	{
		this.activity.imgCurText.setText("" + (position + 1));
		this.activity.updateImageArrows(position);
	}
}
