/*
 * AbWheelView asks for indexes outside 0..getItemsCount() - 1 and skips rows where getItem returns
 * null.
 */
package com.bribedor.milangang.views.wheelview;

/**
 * The items an AbWheelView shows.
 */
public interface AbWheelAdapter {

	int getItemsCount();

	String getItem(int index);
}
