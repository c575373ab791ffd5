/*
 * Takes no arguments, so the receiver reads the date from the wheels' current items.
 */
package com.bribedor.milangang.views.wheelview;

/**
 * Told after any wheel of a date picker changed.
 */
public interface MLOnWhellChangeListerner {

	void onMLChange();
}
