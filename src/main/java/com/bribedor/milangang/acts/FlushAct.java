/*
 * Splash screen: it logs device info, fades the logo in from fully transparent to opaque over 500
 * ms, and attaches FlushAnimationListener to that animation. gotoHome then opens the home group,
 * or the guide on the first run, marks the intent with "homein" and finishes the splash.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseActivity;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CommonUtil;

public class FlushAct extends BaseActivity {
	ImageView logoImage;
	ImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flush);
		// Writes the device info JSON to the debug log.
		Log.d("sqc", String.valueOf(CommonUtil.getDeviceInfoJson(this)));

		com.d.a.b_2.c(this);
		logoImage = (ImageView) findViewById(R.id.img1);
		splashImage = (ImageView) findViewById(R.id.img2);

		// Alpha goes from 0 to 1, so the logo fades in from fully transparent over half a second.
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		logoImage.startAnimation(anim);
		logoImage.setVisibility(View.VISIBLE);

		anim.setAnimationListener(new FlushAnimationListener(this));

	}

	/**
	 * "homein" marks that home was opened from the splash. Finishing here keeps Back from
	 * returning to the splash. The first run opens the guide instead of home.
	 */
	final void gotoHome() {

		Intent intent = new Intent(FlushAct.this, ActivityGroup_Home.class);
		// The flag defaults to false, so only the first launch sees the guide; it is saved before
		// starting, so later launches go straight home.
		if (!PrefsUtil.getBoolean(this, "guideShown", false)) {
			PrefsUtil.putBoolean(this, "guideShown", true);
			intent.setClass(this, YinDaoActivity.class);
		}
		intent.putExtra("homein", true);
		startActivity(intent);
		FlushAct.this.finish();
	}
}
