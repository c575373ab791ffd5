/*
 * Holds the views of one message row, so MsgListAdapter can skip repeated findViewById lookups on
 * recycled rows.
 */
package com.bribedor.milangang.acts;

import android.widget.ImageView;
import android.widget.TextView;

final class MsgViewHolder {
	TextView nameView, contentView, timeView;
	ImageView readStatusView;
}
