/*
 * Holds a row's description and money text views for reuse.
 */
package com.bribedor.milangang.acts;

import android.widget.TextView;

final class TwoTextHolder {
	TextView descView;
	TextView moneyView;
}
