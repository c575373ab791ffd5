/*
 * Wraps a soft-keyboard toggle on SearchActGroup's search input in a Runnable so it can be posted
 * and run later.
 */
package com.bribedor.milangang.acts;

final class SearchKeyboardRunnable implements Runnable
{
	final SearchActGroup activity;

	SearchKeyboardRunnable(SearchActGroup searchActGroup)
	{
		this.activity = searchActGroup;
	}

	@Override
	public final void run()
	{
		// Calls toggleSoftInput with the search input when run.
		SearchActGroup.toggleSoftInput(this.activity.searchInput);
	}
}
