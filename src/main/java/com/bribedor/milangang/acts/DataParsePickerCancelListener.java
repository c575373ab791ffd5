/*
 * Cancel button of the data analysis date picker. It holds the activity and forwards every click
 * to dismissPicker.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class DataParsePickerCancelListener implements
		View.OnClickListener {
	
	final Act_DataParse dataParse;
	
	DataParsePickerCancelListener(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}

	@Override
	public final void onClick(View v) {
		// Only closes the date picker; no data is reloaded here.
		dataParse.dismissPicker();
	}
}
