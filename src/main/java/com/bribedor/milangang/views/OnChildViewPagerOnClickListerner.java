/*
 * Single-method callback, with no arguments, for a click on a view pager.
 */
package com.bribedor.milangang.views;

public interface OnChildViewPagerOnClickListerner
{
	public void onViewPagerClicked();
}
