/*
 * After the splash image fade ends, waits 500 ms and then runs FlushDelayRunnable, which opens
 * home. The no-argument Handler binds to the looper of the thread delivering the callback, so the
 * runnable runs there.
 */
package com.bribedor.milangang.acts;

import android.os.Handler;
import android.view.animation.Animation;

final class FlushDelayAnimationListener implements Animation.AnimationListener {
    
    final FlushFadeAnimationListener parent;

    FlushDelayAnimationListener(final FlushFadeAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        new Handler().postDelayed(new FlushDelayRunnable(this), 500L);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
