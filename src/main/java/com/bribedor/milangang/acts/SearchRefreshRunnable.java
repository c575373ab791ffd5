package com.bribedor.milangang.acts;

final class SearchRefreshRunnable implements Runnable
{
	final SearchActGroup activity;

	SearchRefreshRunnable(SearchActGroup searchActGroup)
	{
		this.activity = searchActGroup;
	}

	@Override
	public final void run()
	{
		// Calls toggleSoftInput2 with the search input when run.
		SearchActGroup.toggleSoftInput2(this.activity.searchInput);
	}
}
