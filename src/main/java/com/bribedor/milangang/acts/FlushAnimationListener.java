/*
 * Second step of the splash sequence: when the first animation ends, it slides the logo up and
 * chains a FlushFadeAnimationListener. That listener fades in the splash image, and a later one
 * opens home. Each listener in the chain keeps its predecessor, so the last one can still reach
 * the activity.
 */
package com.bribedor.milangang.acts;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class FlushAnimationListener implements Animation.AnimationListener {
    final FlushAct activity;

    FlushAnimationListener(final FlushAct act) {
        activity = act;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The logo slides up by 60% of its own height over 500 ms and stays there.
        final TranslateAnimation a = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.6f);
        a.setFillAfter(true);
        a.setDuration(500L);
        activity.logoImage.startAnimation(a);
        a.setAnimationListener(new FlushFadeAnimationListener(this));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
