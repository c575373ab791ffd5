/*
 * Holds one store row's four child views, kept in the row's tag so recycled rows skip the lookups.
 */
package com.bribedor.milangang.fragments;

import android.widget.RatingBar;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class StoreViewHolder{
	MNetImageView imageView;
	TextView nameView;
	TextView modelView;
	RatingBar ratingBar;
}
