/*
 * Clears StoreListAdapter's animating flag; the adapter posts it 500 ms after each data change.
 */
package com.bribedor.milangang.acts;

final class ResetAnimFlagRunnable implements Runnable
{
	final StoreListAdapter adapter;
	ResetAnimFlagRunnable(StoreListAdapter storeListAdapter)
	{
		this.adapter = storeListAdapter;
	}

	@Override
	public final void run()
	{
		this.adapter.animating = false;
	}
}
