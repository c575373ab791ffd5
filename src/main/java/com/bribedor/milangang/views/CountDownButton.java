/*
 * A button that counts down seconds after setCount and Run, showing "N秒后重新获取" each second and
 * telling its listener on every tick and at the end. All ticks run through one Handler on the main
 * looper and one reused CountDownTick. Run cancels any pending tick before starting, so only one
 * chain of ticks exists.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button for "get SMS code": setCount(seconds), then Run() counts down once a second on the main
 * thread, showing the seconds left. The listener is told on every tick and when the count reaches
 * 0; the callers restore the label and the enabled state there. getCount() is 0 when idle.
 */
public class CountDownButton extends Button {

	public interface OnCountDownListener {
		void onTick();

		void onFinish();
	}

	int count = 0;
	OnCountDownListener listener;
	/**
	 * Bound to the main looper, so ticks, setText and listener calls run on the main thread
	 * whatever thread calls Run.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One instance is reused, so removeCallbacks can find and cancel the pending tick.
	 */
	final Runnable tick = new CountDownTick(this);

	public CountDownButton(Context context) {
		super(context);
	}

	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setOnCountDownListener(OnCountDownListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts (or restarts) the countdown from the current count. With a count of 0 it finishes at
	 * once.
	 */
	public void Run() {
		// Without this removal a second Run would start a second chain, and the count would fall
		// by two per second.
		handler.removeCallbacks(tick);
		if (count <= 0) {
			finishCountDown();
			return;
		}
		showCount();
		handler.postDelayed(tick, 1000);
	}

	/**
	 * One second has passed.
	 */
	final void onSecond() {
		// With setCount(3): Run shows 3, then ticks show 2 and 1, and the third tick reaches 0 and
		// finishes. That gives three onTick calls and one onFinish over about 3 s.
		count--;
		if (count <= 0) {
			finishCountDown();
		} else {
			showCount();
			handler.postDelayed(tick, 1000);
		}
	}

	private void showCount() {
		setText(count + "秒后重新获取");
		if (listener != null) {
			listener.onTick();
		}
	}

	private void finishCountDown() {
		// Reset to 0 so getCount reports idle even after a negative start value.
		count = 0;
		if (listener != null) {
			listener.onFinish();
		}
	}
}
