/*
 * Draws its background colour, the optional centre drawable and then the rows around currentItem,
 * shifted by scrollOffset while a finger drags. onTouchEvent adds the finger's movement to
 * scrollOffset and steps currentItem whenever that offset passes half a row. setCurrentItem then
 * tells the changed listener, which is how DateWheelChangedListener follows the year and month
 * wheels. Row height comes from the text sizes, so the size setters also request a new layout.
 */
package com.bribedor.milangang.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of text items: the current item sits in the middle row, with a label after it
 * (e.g. "年"); dragging up or down moves one item per row height.
 */
public class AbWheelView extends View {

	AbWheelAdapter adapter;

	/**
	 * Index into the adapter, from 0 to getItemsCount() - 1 once an adapter with items is set.
	 */
	int currentItem = 0;

	int visibleItems = 3;

	String label;

	float valueTextSize;

	float itemTextSize;

	float labelTextSize;

	float labelOffset;

	int valueTextColor = Color.BLACK;

	int itemTextColor = Color.GRAY;

	int gbColor = Color.TRANSPARENT;

	Drawable centerSelectDrawable;

	AbOnWheelChangedListener changedListener;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	float lastTouchY;

	/**
	 * Drag distance in pixels not yet turned into item steps; it is 0 whenever no finger is down.
	 */
	float scrollOffset;

	public AbWheelView(Context context) {
		super(context);
		initSizes();
	}

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes();
	}

	public AbWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSizes();
	}

	private void initSizes() {
		valueTextSize = sp(18);
		itemTextSize = sp(16);
		labelTextSize = sp(16);
		labelOffset = sp(8);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Also used for labelOffset, so the gap scales with the user's font size.
	 */
	private float sp(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				getResources().getDisplayMetrics());
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setValueTextSize(int size) {
		valueTextSize = sp(size);
		requestLayout();
		invalidate();
	}

	public void setItemTextSize(int size) {
		itemTextSize = sp(size);
		requestLayout();
		invalidate();
	}

	public void setLabelTextSize(int size) {
		labelTextSize = sp(size);
		invalidate();
	}

	public void setLabelOffset(int offset) {
		labelOffset = sp(offset);
		invalidate();
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
		invalidate();
	}

	/**
	 * The background colour behind the items.
	 */
	public void setGbColor(int color) {
		gbColor = color;
		invalidate();
	}

	/**
	 * Drawn behind the middle row to mark the current item.
	 */
	public void setCenterSelectDrawable(Drawable drawable) {
		centerSelectDrawable = drawable;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public AbWheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(AbWheelAdapter adapter) {
		this.adapter = adapter;
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			// Clamped without calling the listener, e.g. item 30 with a 28-item adapter becomes
			// 27.
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the given item, clamped to the adapter, and tells the changed listener if it moved.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			if (changedListener != null) {
				changedListener.onChanged(this, old, currentItem);
			}
		}
	}

	public void setOnChangedListener(AbOnWheelChangedListener listener) {
		changedListener = listener;
	}

	int getItemHeight() {
		// Twice the larger text size, e.g. 18 sp as 36 px gives 72 px rows.
		return (int) (Math.max(valueTextSize, itemTextSize) * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Enough rows for visibleItems plus padding, e.g. 3 rows of 72 px is 216 px. resolveSize
		// lets an exact or smaller parent size win.
		int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		int height = resolveSize(wanted, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(gbColor);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		float centerX = getWidth() / 2f;
		if (centerSelectDrawable != null) {
			centerSelectDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(),
					centerY + itemHeight / 2);
			centerSelectDrawable.draw(canvas);
		}
		if (adapter == null) {
			return;
		}
		// One row more than half on each side, so rows sliding in during a drag are drawn: 3
		// visible items give i from -2 to 2.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			float rowCenter = centerY + i * itemHeight + scrollOffset;
			boolean current = i == 0;
			paint.setTextSize(current ? valueTextSize : itemTextSize);
			paint.setColor(current ? valueTextColor : itemTextColor);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// ascent is negative, so this puts the text's vertical middle on rowCenter.
			float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
			canvas.drawText(text, centerX, baseline, paint);
			if (current && label != null) {
				float textWidth = paint.measureText(text);
				paint.setTextSize(labelTextSize);
				paint.setTextAlign(Paint.Align.LEFT);
				// The label starts half a labelOffset after the value's right edge. The alignment
				// is put back afterwards because the paint is shared by all rows.
				canvas.drawText(label, centerX + textWidth / 2 + labelOffset / 2, baseline, paint);
				paint.setTextAlign(Paint.Align.CENTER);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without an adapter, or when disabled, leaves the gesture to the parent.
		if (adapter == null || !isEnabled()) {
			return false;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scrollOffset = 0;
			// Keeps a scrolling parent from taking the drag away once it has started.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// Dragging down shows earlier items, dragging up later ones.
			while (scrollOffset > itemHeight / 2f && currentItem > 0) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f
					&& currentItem < adapter.getItemsCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release snaps the rows back to the current item at once, with no animation.
			scrollOffset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
