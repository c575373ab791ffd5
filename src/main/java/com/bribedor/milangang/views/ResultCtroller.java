/*
 * Shows a centred message over a host RelativeLayout, optionally with a refresh button. setBase
 * builds this overlay once and leaves it hidden until show is called. show and cancle only toggle
 * the overlay's visibility, and they do nothing before setBase has built it. The button forwards
 * taps to the listener given to the constructor, which may be null.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 无结果/加载失败提示控制
 * setBase 后隐藏，show 显示提示文字，可带刷新按钮
 */
public class ResultCtroller
{
	public interface ResultListerner {
		void onClickRefresh();
	}

	Context mContext;
	ResultListerner listener;
	View resultView;
	TextView tv_msg;
	Button btn_refresh;

	public ResultCtroller(Context c, ResultListerner l) {
		mContext = c;
		listener = l;
	}

	public void setBase(RelativeLayout rlt)
	{
		// With no host nothing is built, so every later show and cancle does nothing.
		if (rlt == null) {
			return;
		}
		LinearLayout llt = new LinearLayout(mContext);
		llt.setOrientation(LinearLayout.VERTICAL);
		llt.setGravity(Gravity.CENTER);
		tv_msg = new TextView(mContext);
		tv_msg.setGravity(Gravity.CENTER);
		llt.addView(tv_msg);
		btn_refresh = new Button(mContext);
		btn_refresh.setText("刷新");
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickRefresh();
				}
			}
		});
		llt.addView(btn_refresh);
		resultView = llt;
		// Added last and filling the host, so it is drawn above the host's earlier children.
		rlt.addView(llt, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		resultView.setVisibility(View.GONE);
	}

	public void show(String msg)
	{
		show(msg, false);
	}

	public void show(String msg, boolean refresh)
	{
		if (resultView == null) {
			return;
		}
		tv_msg.setText(msg);
		// show(msg) passes false, so the button appears only when asked for.
		btn_refresh.setVisibility(refresh ? View.VISIBLE : View.GONE);
		resultView.setVisibility(View.VISIBLE);
	}

	/** 默认的加载失败提示 */
	public void showDefault(boolean refresh)
	{
		show("加载失败，请检查网络后刷新", refresh);
	}

	public void cancle()
	{
		if (resultView != null) {
			resultView.setVisibility(View.GONE);
		}
	}
}
