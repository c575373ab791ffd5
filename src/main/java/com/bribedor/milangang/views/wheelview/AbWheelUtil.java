/*
 * Clamps the starting date into the wheels' ranges, then gives each wheel a numeric adapter, a
 * label and a starting item. Finally it hooks one DateWheelChangedListener to all three wheels, so
 * the day wheel follows the year and month.
 */
package com.bribedor.milangang.views.wheelview;

import java.util.Calendar;

/**
 * Sets up three AbWheelViews as a year / month / day picker.
 */
public class AbWheelUtil {

	/**
	 * @param yearWheel the years startYear .. startYear + yearCount - 1
	 * @param monthWheel the months 1..12
	 * @param dayWheel the days of the chosen month
	 * @param year month day the date shown first (month 1-based)
	 * @param startYear the first year of the year wheel
	 * @param yearCount how many years the year wheel holds
	 * @param initStart true shows the first day of startYear instead of the given date
	 * @param listener told after any wheel changed
	 */
	public static void initWheelDatePicker(AbWheelView yearWheel, AbWheelView monthWheel,
			AbWheelView dayWheel, int year, int month, int day, int startYear, int yearCount,
			boolean initStart, MLOnWhellChangeListerner listener) {
		if (initStart) {
			year = startYear;
			month = 1;
			day = 1;
		}
		int endYear = startYear + yearCount - 1;
		// E.g. startYear s and yearCount 10 give the years s..s+9, so a year above s+9 starts at
		// s+9. Likewise, day 31 in a 30-day month starts at 30.
		year = Math.max(startYear, Math.min(endYear, year));
		month = Math.max(1, Math.min(12, month));
		int days = daysOfMonth(year, month);
		day = Math.max(1, Math.min(days, day));

		yearWheel.setAdapter(new AbNumericWheelAdapter(startYear, endYear));
		yearWheel.setLabel("年");
		yearWheel.setCurrentItem(year - startYear);

		monthWheel.setAdapter(new AbNumericWheelAdapter(1, 12));
		monthWheel.setLabel("月");
		monthWheel.setCurrentItem(month - 1);

		dayWheel.setAdapter(new AbNumericWheelAdapter(1, days));
		dayWheel.setLabel("日");
		dayWheel.setCurrentItem(day - 1);

		// Attached only after the items are set, so wheels without an earlier listener send no
		// onMLChange during setup.
		AbOnWheelChangedListener changed = new DateWheelChangedListener(yearWheel,
				monthWheel, dayWheel, startYear, listener);
		yearWheel.setOnChangedListener(changed);
		monthWheel.setOnChangedListener(changed);
		dayWheel.setOnChangedListener(changed);
	}

	/**
	 * The number of days of a month, month 1-based.
	 */
	static int daysOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months start at 0, hence month - 1. clear() runs first so that no field of the
		// current time is left in.
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
