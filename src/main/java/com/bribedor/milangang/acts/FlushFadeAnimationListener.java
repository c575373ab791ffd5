/*
 * Third step of the splash sequence: once the logo has slid up, it fades the splash image from
 * transparent to opaque over 500 ms. It then chains a FlushDelayAnimationListener for the final
 * pause. The activity is reached through the parent FlushAnimationListener.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FlushFadeAnimationListener implements Animation.AnimationListener {
    final FlushAnimationListener parent;

    FlushFadeAnimationListener(final FlushAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final AlphaAnimation a2 = new AlphaAnimation(0.0f, 1.0f);
        a2.setDuration(500L);
        this.parent.activity.splashImage.startAnimation(a2);
        // Shown right after the fade starts.
        this.parent.activity.splashImage.setVisibility(View.VISIBLE);
        a2.setAnimationListener(new FlushDelayAnimationListener(this));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
