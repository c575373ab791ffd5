/*
 * Caches one shop row's image, name, location text and rating bar for reuse.
 */
package com.bribedor.milangang.acts;

import android.widget.RatingBar;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class StoreItemHolder
{
	MNetImageView image;
	TextView nameView;
	TextView modelView;
	RatingBar ratingBar;
}
