/*
 * Builds its overlay on the first show, adds it to the host once and reuses it after that. Each
 * show sets the icon, texts and listener, makes the overlay visible and brings it to the front.
 * dismiss hides it and drops the listener.
 */
package com.bribedor.milangang.views.results;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 无结果提示: 图标 + 两行文字, 盖在宿主 RelativeLayout 之上; 有监听时点击重试
 */
public class ResultView_ICONTT {

	public interface RefreshListerner {
		void onClickRefresh();
	}

	Context mContext;
	RelativeLayout base;
	LinearLayout resultView;
	ImageView iconView;
	TextView titleView;
	TextView textView;
	RefreshListerner listener;

	public ResultView_ICONTT(Context c, RelativeLayout base) {
		this.mContext = c;
		this.base = base;
	}

	/**
	 * The overlay is made on the first show and fills the host; with a listener a tap hides it and
	 * calls onClickRefresh.
	 */
	public void show(int iconRes, String title, String text, RefreshListerner refreshListerner) {
		// With no host nothing is built, and dismiss then only clears the listener.
		if (base == null) {
			return;
		}
		if (resultView == null) {
			resultView = new LinearLayout(mContext);
			resultView.setOrientation(LinearLayout.VERTICAL);
			resultView.setGravity(Gravity.CENTER);
			// Opaque and filling the host, so the content beneath is hidden while the overlay
			// shows.
			resultView.setBackgroundColor(Color.WHITE);
			iconView = new ImageView(mContext);
			resultView.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			titleView = new TextView(mContext);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			titleView.setTextColor(Color.DKGRAY);
			titleView.setGravity(Gravity.CENTER);
			resultView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			textView = new TextView(mContext);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(Color.GRAY);
			textView.setGravity(Gravity.CENTER);
			resultView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Set once, but it reads the listener field, so a tap uses the listener of the latest
			// show. Being clickable, the overlay also keeps taps from reaching the views below
			// when there is no listener.
			resultView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Kept in a local because dismiss clears the field. Calling it after
						// dismiss means a show made inside onClickRefresh stays visible with its
						// new listener.
						RefreshListerner l = listener;
						dismiss();
						l.onClickRefresh();
					}
				}
			});
			base.addView(resultView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		listener = refreshListerner;
		iconView.setImageResource(iconRes);
		titleView.setText(title);
		textView.setText(text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		resultView.setVisibility(View.VISIBLE);
		// Moves the overlay above children added to the host after it was made.
		resultView.bringToFront();
	}

	public void dismiss() {
		listener = null;
		if (resultView != null) {
			resultView.setVisibility(View.GONE);
		}
	}
}
