/*
 * Chains the menu's entrance animations: when the menu animation ends, the home, category, order
 * and mine buttons appear and the activity starts their animations. Start and repeat callbacks do
 * nothing.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.view.animation.Animation;

final class MenuAnimationListener implements Animation.AnimationListener {
    final MenuActivity activity;

    MenuAnimationListener(final MenuActivity act) {
        activity = act;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The buttons become visible only after the menu animation ends; then their own
        // animations run.
        activity.homeButton.setVisibility(View.VISIBLE);
        activity.cateButton.setVisibility(View.VISIBLE);
        activity.orderButton.setVisibility(View.VISIBLE);
        activity.mineButton.setVisibility(View.VISIBLE);
        activity.playButtonAnimations();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
