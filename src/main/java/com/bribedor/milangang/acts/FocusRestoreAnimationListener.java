/*
 * When its animation ends, makes the product detail screen's count field focusable again, both in
 * general and in touch mode, so it can take input.
 */
package com.bribedor.milangang.acts;

import android.view.animation.Animation;

final class FocusRestoreAnimationListener implements Animation.AnimationListener {
	final ProductDetailAct activity;

	FocusRestoreAnimationListener(ProductDetailAct productDetailAct) {
		this.activity = productDetailAct;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.activity.countEdit.setFocusable(true);
		this.activity.countEdit.setFocusableInTouchMode(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
