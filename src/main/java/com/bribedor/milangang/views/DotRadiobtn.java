/*
 * Builds small square dot radio buttons sized as a fraction of the screen width, read from the app
 * singleton. Horizontal margins are four times its screen density, and the look comes from the
 * background drawable.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.R;

/**
 * 小圆点
 */
public class DotRadiobtn extends RadioButton {

	public DotRadiobtn(Context context) {
		super(context);
		// 0.021875 equals 14/640, the same ratio as the other constructor with fl=14. A
		// 1080-px-wide screen gives 23.625, truncated to 23.
		int size = (int) (0.021875f*MilanGangApp.getInstance()
				.getScreenWidth());
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
		// Horizontal margins are four times getScreenDensity(); vertical margins stay at 1.
		params.setMargins(MilanGangApp.getInstance().getScreenDensity() * 4, 1,
				MilanGangApp.getInstance().getScreenDensity() * 4, 1);
		this.setLayoutParams(params);
		this.setBackgroundResource(R.drawable.rbt_point);
		this.setButtonDrawable(R.color.touming);
	}

	/**
	 * Size is fl/640 of getScreenWidth(), truncated. drawTag is the background drawable resource.
	 */
	public DotRadiobtn(Context context, float fl, int drawTag) {
		super(context);
		// For example, fl=20 on a 720-px-wide screen gives 20/640*720 = 22.5, truncated to 22 px.
		// An fl of 0 gives a zero-size button.
		int size = (int) (fl / 640f * MilanGangApp.getInstance()
				.getScreenWidth());
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size,
				size);
		params.setMargins(MilanGangApp.getInstance().getScreenDensity() * 4, 1,
				MilanGangApp.getInstance().getScreenDensity() * 4, 1);
		this.setLayoutParams(params);
		this.setBackgroundResource(drawTag);
		this.setButtonDrawable(R.color.touming);
	}
}
