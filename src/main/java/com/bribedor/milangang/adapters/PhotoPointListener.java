/*
 * Copies each reported point into PhotoMenuAdapter's shared mPoint in place, the same way
 * ChildPointListener does for ChildAdapter.
 */
package com.bribedor.milangang.adapters;

final class PhotoPointListener implements PointChangeListener {
    final PhotoMenuAdapter adapter;

    PhotoPointListener(PhotoMenuAdapter photoMenuAdapter) {
        super();
        this.adapter = photoMenuAdapter;
    }

    @Override
    public final void onPointChanged(int x, int y) {
        adapter.mPoint.set(x, y);
    }
}
