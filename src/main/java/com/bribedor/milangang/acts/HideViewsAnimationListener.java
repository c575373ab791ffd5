/*
 * When its animation ends, collapses the product detail screen's overlay. The container,
 * background, dialog, sample and chima layouts become GONE so they take no space, and the count
 * field stops being focusable.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsAnimationListener implements Animation.AnimationListener
{
	final ProductDetailAct activity;

	HideViewsAnimationListener(ProductDetailAct productDetailAct)
	{
		this.activity = productDetailAct;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.activity.dialogContainer.setVisibility(View.GONE);
		this.activity.dialogBg.setVisibility(View.GONE);
		this.activity.dialogLayout.setVisibility(View.GONE);
		this.activity.sampleLayout.setVisibility(View.GONE);
		this.activity.chimaLayout.setVisibility(View.GONE);
		this.activity.countEdit.setFocusable(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
