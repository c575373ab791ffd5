// Stand-in for SlidingMenu's above view (modified copy with changeWidth; not served by any
// registry). Item 0 = menu shown (above view moved right by the menu width), item 1 = content
// shown (above view moved right by -changeWidth, so part of the menu stays visible).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewAbove extends FrameLayout {

	/** Negative offset of the content position: the above view then starts at -changeWidth. */
	public int changeWidth;

	private final SlidingMenu menu;
	private int curItem = 1;

	CustomViewAbove(Context context, SlidingMenu menu) {
		super(context);
		this.menu = menu;
	}

	public void setCurrentItem(int item) {
		// Moves there at once, while SlidingMenu's own CustomViewAbove scrolls to the item
		// smoothly.
		curItem = item;
		updatePosition();
	}

	public int getCurrentItem() {
		return curItem;
	}

	/** Ends a drag in progress; there are no drags here, so the view just settles on its item. */
	public void endDrag() {
		updatePosition();
	}

	void updatePosition() {
		int behindWidth = menu.getBehindWidth();
		int left = curItem == 0 ? behindWidth : Math.max(0, Math.min(behindWidth, -changeWidth));
		setTranslationX(left);
		menu.mViewBehind.invalidate();
	}

	/** How far the menu is open: 0 = content covers it, 1 = fully shown. */
	float getPercentOpen() {
		int behindWidth = menu.getBehindWidth();
		return behindWidth <= 0 ? 0 : getTranslationX() / behindWidth;
	}
}
