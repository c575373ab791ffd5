/*
 * Hides the photo picker's mask view once an animation it listens to ends. View.GONE also stops
 * the mask from taking layout space, and start and repeat events are ignored.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that hides the mask view after a fade-out animation.
 */
final class FadeAnimationListener implements Animation.AnimationListener {
    final PhotoPicActivity activity;

    FadeAnimationListener(PhotoPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.maskView.setVisibility(View.GONE);
    }
}
