/*
 * An ImageView that, after each measure pass, hands its measured width and height to an optional
 * PointChangeListener; with no listener set, it measures like a plain ImageView.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private PointChangeListener measureListener;

	public final void setMeasureListener(final PointChangeListener listener) {
		this.measureListener = listener;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// The listener is called after super.onMeasure so that the measured size is already set
		// when it is read.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.measureListener != null) {
			this.measureListener.onPointChanged(this.getMeasuredWidth(), this
					.getMeasuredHeight());
		}
	}
}
