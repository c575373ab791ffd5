// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, a modified copy; not served by any
// registry). A plain working layout: the behind view fills the screen, the above view sits on
// top of it and is moved sideways to show the menu or the content. No drag gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public CustomViewAbove mViewAbove;
	CustomViewBehind mViewBehind;

	private int mode = LEFT;
	private int behindOffset;
	private float fadeDegree;
	private float behindScrollScale;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int touchModeBehind = TOUCHMODE_MARGIN;

	public SlidingMenu(Context context) {
		super(context);
		mViewBehind = new CustomViewBehind(context, this);
		mViewAbove = new CustomViewAbove(context, this);
		addView(mViewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mViewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View content) {
		mViewAbove.removeAllViews();
		mViewAbove.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		mViewBehind.removeAllViews();
		mViewBehind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		// Only stored: the menu always sits on the left, while the library also places it right or
		// on both sides.
		this.mode = mode;
	}

	public void setBehindOffset(int offset) {
		this.behindOffset = offset;
		mViewAbove.updatePosition();
	}

	public void setFadeDegree(float degree) {
		// Only stored: nothing fades here, while the library darkens its menu by this degree as it
		// closes.
		this.fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		// Only stored: the menu stays still, while the library moves it at this fraction of the
		// content's movement.
		this.behindScrollScale = scale;
	}

	public void setTouchModeAbove(int mode) {
		this.touchModeAbove = mode;
	}

	public void setTouchModeBehind(int mode) {
		this.touchModeBehind = mode;
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		mViewBehind.transformer = transformer;
	}

	/** Slides the above view over the menu (item 1). */
	public void showContent() {
		mViewAbove.setCurrentItem(1);
	}

	/** Slides the above view away to show the whole menu (item 0). */
	public void showMenu() {
		mViewAbove.setCurrentItem(0);
	}

	/** Width the menu can take: the screen minus the behind offset. */
	int getBehindWidth() {
		int w = getWidth();
		if (w <= 0) {
			w = getResources().getDisplayMetrics().widthPixels;
		}
		return w - behindOffset;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mViewAbove.updatePosition();
	}
}
