/*
 * Starts an Act_DataParse load with loadData(true, 1) when its view is tapped.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class DataParseLoadListener implements
		View.OnClickListener {
	
	final Act_DataParse dataParse;
	
	DataParseLoadListener(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}

	@Override
	public final void onClick(View v) {
		dataParse.loadData(true, 1);
	}
}
