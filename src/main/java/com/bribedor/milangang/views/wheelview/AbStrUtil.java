/*
 * Each part is trimmed and parsed as an int, so " 7" is accepted. Values are not range-checked, so
 * a month of 13 prints as "13" and a year of 15 prints as "0015".
 */
package com.bribedor.milangang.views.wheelview;

/**
 * String helpers of the wheel date picker.
 */
public class AbStrUtil {

	/**
	 * Pads a "year-month-day" date to yyyy-MM-dd, e.g. "2015-3-7" gives "2015-03-07". Text that is
	 * not three dash-separated numbers is returned as given.
	 */
	public static String dateTimeFormat(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		String[] parts = dateTime.trim().split("-");
		if (parts.length != 3) {
			return dateTime;
		}
		try {
			int year = Integer.parseInt(parts[0].trim());
			int month = Integer.parseInt(parts[1].trim());
			int day = Integer.parseInt(parts[2].trim());
			return String.format("%04d-%02d-%02d", year, month, day);
		} catch (NumberFormatException e) {
			return dateTime;
		}
	}
}
