// Stand-in for the load-more scroll helper (com.c.a.a.a_2, not served by any registry): an
// AbsListView.OnScrollListener that calls b_2.d() once each time the list's last row (a footer
// counts) comes into view.
package com.c.a.a;

import android.widget.AbsListView;

public class a_2 implements AbsListView.OnScrollListener {

	private final b_2 callback;

	/** item count at the last call, so one end reached asks for one page only */
	private int firedAtCount;

	public a_2(b_2 callback) {
		this.callback = callback;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount < firedAtCount) {
			// the list was emptied or shortened: start over
			firedAtCount = 0;
		}
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > firedAtCount) {
			firedAtCount = totalItemCount;
			callback.d();
		}
	}
}
