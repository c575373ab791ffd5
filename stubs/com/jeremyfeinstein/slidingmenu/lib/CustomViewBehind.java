// Stand-in for SlidingMenu's behind view (not served by any registry): holds the menu and hands
// each draw to the CanvasTransformer with how far the menu is open.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public class CustomViewBehind extends FrameLayout {

	SlidingMenu.CanvasTransformer transformer;
	private final SlidingMenu menu;

	CustomViewBehind(Context context, SlidingMenu menu) {
		super(context);
		this.menu = menu;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (transformer != null) {
			canvas.save();
			transformer.transformCanvas(canvas, menu.mViewAbove.getPercentOpen());
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}
}
