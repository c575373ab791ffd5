/*
 * Refreshes the weekday label in Act_DataParse whenever a date wheel moves, from the wheels'
 * current year, month and day labels.
 */
package com.bribedor.milangang.acts;

import com.bribedor.milangang.views.wheelview.MLOnWhellChangeListerner;

final class DataParseWheelChangeListener implements MLOnWhellChangeListerner {
	
	final Act_DataParse dataParse;
	
	DataParseWheelChangeListener(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}

	@Override
	public final void onMLChange() {
		int index = dataParse.yearWheel.getCurrentItem();
		String year = dataParse.yearWheel.getAdapter().getItem(index);
        index = dataParse.monthWheel.getCurrentItem();
        String month = dataParse.monthWheel.getAdapter().getItem(index);
        index = dataParse.dayWheel.getCurrentItem();
        String day = dataParse.dayWheel.getAdapter().getItem(index);
        // Integer.valueOf throws NumberFormatException on any label that is not plain digits, so
        // the wheel adapters must supply numeric strings.
        dataParse.updateWeekdayLabel(Integer.valueOf(year), (Integer.valueOf(month)), (Integer.valueOf(day)));
	}
}
