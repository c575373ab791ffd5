package com.bribedor.milangang.acts;

import android.view.animation.Animation;

final class MenuAnimationListener implements Animation.AnimationListener {
    final MenuActivity activity;

    MenuAnimationListener(final MenuActivity act) {
        activity = act;
    }

    @Override
    public final void onAnimationEnd(final Animation arg0) {
        // The buttons become visible (0) only after the menu animation ends; then their own
        // animations run.
        activity.homeButton.setVisibility(0);
        activity.cateButton.setVisibility(0);
        activity.orderButton.setVisibility(0);
        activity.mineButton.setVisibility(0);
        activity.playButtonAnimations();
    }

    @Override
    public final void onAnimationRepeat(final Animation arg0) {
    }

    @Override
    public final void onAnimationStart(final Animation arg0) {
    }
}
