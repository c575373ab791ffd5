/*
 * Gives maxValue - minValue + 1 items, e.g. 1..12 gives 12, and null outside that range.
 * AbWheelView relies on that null to leave rows past either end empty.
 */
package com.bribedor.milangang.views.wheelview;

/**
 * The whole numbers min..max as plain digits, e.g. "1" to "12".
 */
public class AbNumericWheelAdapter implements AbWheelAdapter {

	int minValue;

	int maxValue;

	public AbNumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}
}
