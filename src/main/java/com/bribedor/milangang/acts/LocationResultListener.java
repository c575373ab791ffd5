/*
 * Continues the tab 3 sort of SearchSortClickListener once the location request it made returns a
 * result.
 */
package com.bribedor.milangang.acts;

import android.widget.Toast;

import com.bribedor.milangang.callback.LocationCallback;
import com.bribedor.milangang.util.CustomToast;

final class LocationResultListener implements LocationCallback
{
	final SearchSortClickListener clickListener;

	LocationResultListener(SearchSortClickListener searchSortClickListener)
	{
		this.clickListener = searchSortClickListener;
	}

	@Override
	public final void onReceiveLocation(com.baidu.location.a_2 location)
	{
		// A null result shows a long toast asking the user to turn on GPS, re-checks the previous
		// sort option and hides the loading indicator, so the list stays as it was.
		if (location == null)
		{
			CustomToast.show(this.clickListener.activity.getApplicationContext(), "无法定位您的信息，请打开Gps再次尝试", Toast.LENGTH_LONG);
			this.clickListener.activity.checkSortOption(this.clickListener.activity.lastSortType);
			this.clickListener.activity.hideLoading();
			return;
		}
		// With a location, clears sortActive and reloads through reloadSorted with -1, the same
		// order value that non-price tabs pass.
		this.clickListener.activity.sortActive = false;
		this.clickListener.reloadSorted(-1);
	}
}
