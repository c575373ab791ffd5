/*
 * Points the shared date picker of the data analysis screen at its end-date view.
 * DataParseStartDateListener does the same for the start date.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Opens the date picker for the end date field.
 */
final class DataParseEndDateListener implements View.OnClickListener {

    final Act_DataParse dataParseAct;

    DataParseEndDateListener(Act_DataParse dataParseAct) {
        this.dataParseAct = dataParseAct;
    }

    @Override
    public void onClick(View v) {
        this.dataParseAct.showDatePicker(this.dataParseAct.endDateView);
    }
}
