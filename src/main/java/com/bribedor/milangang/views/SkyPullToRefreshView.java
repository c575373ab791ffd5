/*
 * Keeps a header TextView as child 0 with a negative top margin equal to its height, which holds
 * it just above the top edge. onInterceptTouchEvent takes over a downward drag once the content is
 * at its top. onTouchEvent then moves the header by changing that margin, and on release either
 * starts a refresh or hides the header again. pulling lasts for one gesture, while refreshing
 * blocks new pulls until onHeaderRefreshComplete is called.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container whose content can be pulled down to show a header ("下拉刷新"); released far
 * enough it tells its OnHeaderRefreshListener to refresh, until onHeaderRefreshComplete hides the
 * header again.
 */
public class SkyPullToRefreshView extends LinearLayout {

	/**
	 * Told when the header starts refreshing, and each time the header is shown or hidden.
	 */
	public interface OnHeaderRefreshListener {

		void onHeaderRefresh(SkyPullToRefreshView view);

		void onLoadHeaderShow(boolean show);
	}

	OnHeaderRefreshListener headerRefreshListener;

	TextView headerView;

	int headerHeight;

	float lastY;

	boolean pulling = false;

	boolean refreshing = false;

	public SkyPullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public SkyPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// 60 dp in pixels, e.g. 120 at density 2.
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		// Index 0, so children inflated from XML come after it, and the first of them is the
		// content that contentAtTop checks.
		addView(headerView, 0, lp);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	/**
	 * Hides the header after a refresh finished.
	 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerView.setText("下拉刷新");
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		// Any margin above -headerHeight counts as shown, e.g. with 120 px, -119 is shown and -120
		// is not. The listener hears only the changes between the two states.
		boolean wasShown = lp.topMargin > -headerHeight;
		lp.topMargin = topMargin;
		headerView.setLayoutParams(lp);
		boolean shown = topMargin > -headerHeight;
		if (wasShown != shown && headerRefreshListener != null) {
			headerRefreshListener.onLoadHeaderShow(shown);
		}
	}

	/**
	 * True when the content (the first child after the header) is scrolled to its top.
	 */
	private boolean contentAtTop() {
		if (getChildCount() < 2) {
			return true;
		}
		View content = getChildAt(1);
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return content.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a drag of more than 10 px downward since ACTION_DOWN is taken, so taps and
			// upward scrolls reach the content.
			if (!refreshing && e.getRawY() - lastY > 10 && contentAtTop()) {
				pulling = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!pulling) {
			return super.onTouchEvent(e);
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The header moves by half the finger's movement, clamped to
			// -headerHeight..headerHeight: with 120 px, an 80 px move from -120 gives -80. On the
			// first move lastY still holds the down position, so this step includes the distance
			// covered before the intercept.
			float dy = (e.getRawY() - lastY) / 2;
			lastY = e.getRawY();
			int margin = (int) Math.max(-headerHeight, Math.min(headerHeight, getHeaderTopMargin() + dy));
			setHeaderTopMargin(margin);
			headerView.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// A refresh starts only once the whole header was pulled into view (margin 0 or more).
			// A margin pulled past 0 is set back to 0.
			if (getHeaderTopMargin() >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerView.setText("正在刷新...");
				if (headerRefreshListener != null) {
					headerRefreshListener.onHeaderRefresh(this);
				}
			} else {
				setHeaderTopMargin(-headerHeight);
			}
			return true;
		}
		return true;
	}
}
