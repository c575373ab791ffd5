/*
 * Caches the five TextViews of one data-parse list row.
 */
package com.bribedor.milangang.acts;

import android.widget.TextView;

final class DataParseViewHolder {
	
	TextView orderCount;
	
	TextView orderMoney;
	
	TextView visitCount;
	
	TextView cellMoney;
	
	TextView time;
}
