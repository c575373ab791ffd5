/*
 * AbWheelUtil installs this listener on all three wheels. Only a year or month change rebuilds the
 * day wheel, but every change reaches the picker's listener.
 */
package com.bribedor.milangang.views.wheelview;

/**
 * Keeps the day wheel to the length of the chosen month, then tells the picker's listener.
 */
final class DateWheelChangedListener implements AbOnWheelChangedListener {

	final AbWheelView yearWheel;

	final AbWheelView monthWheel;

	final AbWheelView dayWheel;

	final int startYear;

	final MLOnWhellChangeListerner listener;

	DateWheelChangedListener(AbWheelView yearWheel, AbWheelView monthWheel,
			AbWheelView dayWheel, int startYear, MLOnWhellChangeListerner listener) {
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
		this.startYear = startYear;
		this.listener = listener;
	}

	@Override
	public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
		if (wheel != dayWheel) {
			int days = AbWheelUtil.daysOfMonth(startYear + yearWheel.getCurrentItem(),
					monthWheel.getCurrentItem() + 1);
			// Keeps the day unless the month is shorter, e.g. index 30 (the 31st) in a 28-day
			// month becomes 27. setAdapter already clamps it the same way.
			int day = Math.min(dayWheel.getCurrentItem(), days - 1);
			dayWheel.setAdapter(new AbNumericWheelAdapter(1, days));
			dayWheel.setCurrentItem(day);
		}
		if (listener != null) {
			listener.onMLChange();
		}
	}
}
