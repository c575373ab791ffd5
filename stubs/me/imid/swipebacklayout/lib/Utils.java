// Stand-in for SwipeBackLayout's Utils (me.imid.swipebacklayout, not served by any registry).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class Utils {

	/** Lets the page below show through while this one goes away. */
	public static void convertActivityToTranslucent(Activity activity) {
		// SwipeBackLayout's own version instead calls Activity's hidden convertToTranslucent by
		// reflection.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
