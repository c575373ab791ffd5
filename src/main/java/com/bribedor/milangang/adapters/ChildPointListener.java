/*
 * Copies each reported point into ChildAdapter's shared mPoint, overwriting its coordinates in
 * place.
 */
package com.bribedor.milangang.adapters;

final class ChildPointListener implements PointChangeListener {
    final ChildAdapter adapter;

    ChildPointListener(ChildAdapter childAdapter) {
        this.adapter = childAdapter;
    }

	@Override
	public final void onPointChanged(int x, int y) {
		adapter.mPoint.set(x, y);
	}
}
