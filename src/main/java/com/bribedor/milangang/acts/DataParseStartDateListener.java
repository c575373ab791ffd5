/*
 * Start-date counterpart of DataParseEndDateListener. It calls the same showDatePicker but passes
 * the activity's startDateView as the target.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class DataParseStartDateListener implements
		View.OnClickListener {
	
	final Act_DataParse dataParse;
	
	DataParseStartDateListener(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}

	@Override
	public final void onClick(View v) {
		// Opens the date picker for the start date field.
		dataParse.showDatePicker(dataParse.startDateView);
	}
}
