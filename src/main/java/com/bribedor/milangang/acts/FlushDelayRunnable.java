package com.bribedor.milangang.acts;

/**
 * Ends the splash sequence by calling gotoHome on the activity, reached back through the three
 * chained listeners.
 */
final class FlushDelayRunnable implements Runnable {
    final FlushDelayAnimationListener parent;

    FlushDelayRunnable(final FlushDelayAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.parent.activity.gotoHome();
    }
}
