package com.bribedor.milangang.acts;

/**
 * Moves the sliding menu's above view back to item 0, then ends any drag still in progress.
 */
final class CateSlideResetRunnable implements Runnable {
    final CateSlideAct activity;

    CateSlideResetRunnable(final CateSlideAct act) {
        activity = act;
    }

    @Override
    public final void run() {
        activity.slidingMenu.mViewAbove.setCurrentItem(0);
        activity.slidingMenu.mViewAbove.endDrag();
    }
}
