package com.bribedor.milangang.adapters;

import android.widget.CheckBox;

/**
 * Public holder pairing a MyImageView with its CheckBox for one grid cell.
 */
public final class GridItemHolder {
	public MyImageView image;
	public CheckBox checkBox;
}
