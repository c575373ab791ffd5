/*
 * Runs on each drawing step of the category sliding menu, passing the slide progress to the
 * first-level category adapter and moving or hiding a divider line to match. Above 0.85 progress,
 * touches behind the menu are switched off and the divider is hidden. At or below it, the divider
 * tracks the slide edge and full-screen touch is allowed again.
 */
package com.bribedor.milangang.acts;

import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.util.Logger;

final class CateSlideCanvasTransformer implements SlidingMenu.CanvasTransformer {
    
    final CateSlideAct activity;

    CateSlideCanvasTransformer(final CateSlideAct act) {
        activity = act;
    }

    @Override
    public final void transformCanvas(final Canvas cs, final float progress) {
        activity.cate1Adapter.setProgress(progress);
        
        // transformFrames counts calls up to a cap of 6. The divider is therefore hidden only from
        // the sixth call on, and earlier calls above 0.85 leave it unchanged.
        if (activity.transformFrames < 6) {
            activity.transformFrames++;
        }
        
        if (progress > 0.85f) {
            activity.slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_NONE);
            if (activity.transformFrames > 5) {
                activity.dividerLine.setVisibility(View.GONE);
                Logger.log("sqc", "imgH is gone");
            }
            return;
        }
        
        activity.dividerLine.setVisibility(View.VISIBLE);
        activity.slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_FULLSCREEN);
        
        final RelativeLayout.LayoutParams lp = 
                (RelativeLayout.LayoutParams)activity.dividerLine.getLayoutParams();
        
        // The divider follows the slide. For example, a screen width of 720 at progress 0.5 gives a right
        // margin of 360 and a left margin of 360 minus the divider width.
        final int offset = (int)(MilanGangApp.getInstance().getScreenWidth() * progress);
        lp.setMargins(offset - activity.dividerLine.getWidth(), 0, offset, 0);
        activity.dividerLine.setLayoutParams(lp);
    }
}
