/*
 * Plays a short pop on a view: scaleX and scaleY animate together through the same fourteen
 * keyframes in 150 ms, growing from half size to 1.3 and settling back at 1.0.
 */
package com.bribedor.milangang.util;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public final class ScaleAnimUtil {
	
	public static void playScalePulse(final View view) {
		float[] scales = new float[14];
		scales[0] = 0.5F;
		scales[1] = 0.6F;
		scales[2] = 0.7F;
		scales[3] = 0.8F;
		scales[4] = 0.9F;
		scales[5] = 1.0F;
		scales[6] = 1.1F;
		scales[7] = 1.2F;
		scales[8] = 1.3F;
		scales[9] = 1.25F;
		scales[10] = 1.2F;
		scales[11] = 1.15F;
		scales[12] = 1.1F;
		scales[13] = 1.0F;

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", scales),
				ObjectAnimator.ofFloat(view, "scaleY", scales));
		// The keyframes are spaced evenly over the duration, about 11.5 ms apart.
		animatorSet.setDuration(150L);
		animatorSet.start();
	}
}
