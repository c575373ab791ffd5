/*
 * Keeps BigPicAct's caption in step with the image pager. Each time a page is selected, it shows
 * the page number and the image name and then asks the activity to update its buttons.
 */
package com.bribedor.milangang.acts;

import android.support.v4.view.ViewPager;

/**
 * BigPicAct: page change listener for detail images.
 */
final class BigPicPageChangeListener implements ViewPager.OnPageChangeListener {



	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// The position is zero-based, so the first page displays 1.
		activity. currentIndexText.setText("" + (position + 1));
		activity. imageNameText.setText(""
				+ activity. detailResult.getDetailImages()
						.get(position).getImageName());

		activity. updateButtons(position);
	}

	BigPicPageChangeListener(BigPicAct bigPicAct) {
		super();
		activity = bigPicAct;
	}

	final BigPicAct activity;
}
