// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served by any registry).
// Plain: no swipe gesture; scrollToFinishActivity() finishes the activity at once.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	private Activity activity;
	private boolean enableGesture = true;
	private int edgeFlags;
	private int edgeSize;

	public SwipeBackLayout(Context context) {
		super(context);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	public void setEdgeSize(int size) {
		this.edgeSize = size;
	}

	public void setEnableGesture(boolean enable) {
		this.enableGesture = enable;
	}

	public void scrollToFinishActivity() {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
