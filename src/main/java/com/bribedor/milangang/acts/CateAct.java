/*
 * Hosts the category screen: it embeds the window of CateSlideAct inside its own content frame
 * using the local activity manager. A search bar sits above it, and both the bar and its text
 * field open SearchActGroup.
 */
package com.bribedor.milangang.acts;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bribedor.milangang.R;

@SuppressWarnings("deprecation")
public class CateAct extends ActivityGroup implements OnClickListener {
	LinearLayout searchLayout;
	EditText searchEdit;
	FrameLayout contentFrame;

	int selectedIndex = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_img_gotosearch:
		// Both search views fall through to the same action.
		case R.id.home_img_gotosearch_et:
			startActivity(new Intent(this, SearchActGroup.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actgroup_cate);

		contentFrame = (FrameLayout) findViewById(R.id.content);
		// Clears the frame so only the embedded window's decor view is placed in it.
		contentFrame.removeAllViews();
		// Starts CateSlideAct under the id "cate" and takes its decor view for embedding.
		View rootView = getLocalActivityManager()
				.startActivity("cate", new Intent(this, CateSlideAct.class))
				.getDecorView();
		contentFrame.addView(rootView);

		searchLayout = (LinearLayout) findViewById(R.id.home_img_gotosearch);
		searchEdit = (EditText) findViewById(R.id.home_img_gotosearch_et);

		searchLayout.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
	}
}
