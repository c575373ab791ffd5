/*
 * Stores the time and content text views of one zhengxin_li row so a recycled row can be rebound
 * without lookups.
 */
package com.bribedor.milangang.acts;

import android.widget.TextView;

final class ZhengXinHolder {
	TextView timeView;
	TextView contentView;
}
