/*
 * Callback interface that receives an x, y pair whenever a point changes.
 */
package com.bribedor.milangang.adapters;

public interface PointChangeListener {
	void onPointChanged(final int x, final int y);
}
