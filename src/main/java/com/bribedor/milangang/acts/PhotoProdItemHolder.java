/*
 * Caches one product row's image, name, price and similar-button views between binds.
 */
package com.bribedor.milangang.acts;

import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class PhotoProdItemHolder
{
	MNetImageView image;
	TextView nameView;
	TextView priceView;
	Button similarButton;
}
