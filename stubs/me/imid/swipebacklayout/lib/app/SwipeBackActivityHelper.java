// Stand-in for SwipeBackLayout's activity helper (me.imid.swipebacklayout, not served by any
// registry). Plain: it keeps a SwipeBackLayout for the activity but does not wrap the window.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

	private final Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onActivityCreate() {
		swipeBackLayout = new SwipeBackLayout(activity);
	}

	/**
	 * Empty, while SwipeBackLayout's own helper attaches the layout to the activity's window here.
	 */
	public void onPostCreate() {
	}

	public View findViewById(int id) {
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
