/*
 * Clears the store adapter's animating flag when run; StoreListAdapter posts one 500 ms after each
 * data change.
 */
package com.bribedor.milangang.fragments;

final class AnimationResetRunnable implements Runnable{
	
	final StoreListAdapter adapter;
	
	AnimationResetRunnable(StoreListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.animating = false;
	}

}
