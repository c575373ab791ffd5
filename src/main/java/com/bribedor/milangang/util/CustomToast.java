/*
 * Shows a toast whose view is built in code: a horizontal LinearLayout with the info_bg drawable
 * as background, holding one vertically centred white TextView with the message. Each call creates
 * and shows a new Toast.
 */
package com.bribedor.milangang.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.R;

public final class CustomToast {
	public static void show(Context context, String text, int duration) {

		// Values at or below LENGTH_SHORT become LENGTH_SHORT. Any other value, LENGTH_LONG
		// included, reaches setDuration unchanged.
		if (duration <= Toast.LENGTH_SHORT)
			duration = Toast.LENGTH_SHORT;
		else if (duration == Toast.LENGTH_LONG)
			duration = Toast.LENGTH_LONG;

		Toast toast = new Toast(context);
		toast.setDuration(duration);

		LinearLayout linearLayout = new LinearLayout(context);
		toast.setView(linearLayout);
		linearLayout.setBackgroundResource(R.drawable.info_bg);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView messageTextView = new TextView(context);
		// 透明的白色背景
		messageTextView.setBackgroundColor(0x00ffffff);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		messageTextView.setLayoutParams(layoutParams);
		messageTextView.setGravity(Gravity.CENTER_VERTICAL);
		messageTextView.setTextColor(Color.parseColor("#ffffffff"));
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Padding is in raw pixels, while the text size above is in scaled pixels.
		messageTextView.setPadding(13, 0, 13, 0);
		messageTextView.setText(text);
		linearLayout.addView(messageTextView);

		toast.show();
	}
}
