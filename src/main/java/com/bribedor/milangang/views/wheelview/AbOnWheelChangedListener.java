/*
 * Called by setCurrentItem only on a real change, with zero-based item indexes.
 */
package com.bribedor.milangang.views.wheelview;

/**
 * Told when the current item of an AbWheelView changes.
 */
public interface AbOnWheelChangedListener {

	void onChanged(AbWheelView wheel, int oldValue, int newValue);
}
