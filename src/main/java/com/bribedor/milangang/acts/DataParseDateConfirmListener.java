/*
 * Writes the date chosen on the year, month and day wheels of Act_DataParse into its target text
 * view when confirm is tapped, hiding the picker first.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.views.wheelview.AbStrUtil;

final class DataParseDateConfirmListener implements View.OnClickListener {
	
	final Act_DataParse dataParse;
	
	DataParseDateConfirmListener(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}
	
	@Override
	public final void onClick(View v) {
		dataParse.dismissPicker();
		
		// With no target view set, nothing is written, but the picker is still dismissed.
		if (dataParse.targetDateView != null) {
			int index = dataParse.yearWheel.getCurrentItem();
			String year = dataParse.yearWheel.getAdapter().getItem(index);  
		    index = dataParse.monthWheel.getCurrentItem();  
		    String month = dataParse.monthWheel.getAdapter().getItem(index);  
		    index = dataParse.dayWheel.getCurrentItem();  
		    String day = dataParse.dayWheel.getAdapter().getItem(index);
		    // The three wheel labels are joined as year-month-day before AbStrUtil.dateTimeFormat
		    // formats them.
		    dataParse.targetDateView.setText(AbStrUtil.dateTimeFormat(year + "-" + month + "-" + day));
		}
	}
}
