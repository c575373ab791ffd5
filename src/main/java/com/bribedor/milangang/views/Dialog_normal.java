/*
 * Two-button confirmation dialog that fills in the title, message and button labels, then routes
 * clicks to the caller's listeners. The cancel button always closes before its listener runs. OK
 * closes only while progressBar1 is GONE, so a caller that makes the bar visible keeps the dialog
 * open while work runs.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribedor.milangang.R;

/**
 * 自定义样式的dialog
 */
public class Dialog_normal extends TranslucentDialog  {
	
	TextView tv_title, tv_msg;
	Button btn_no, btn_ok;
	/**
	 * Public so callers can change its visibility, which decides whether OK closes the dialog.
	 */
	public ProgressBar progressBar1;

	/**
	 * 构造方法
	 * @param context 上下文参数
	 * @param okListener 确认按钮点击监听
	 * @param noListener 取消按钮点击监听
	 * @param title 标题
	 * @param message 提示信息
	 * @param okText 确认按钮文字
	 * @param noText 取消按钮文字
	 */
	public Dialog_normal(final Context context, 
			final View.OnClickListener okListener,
			final View.OnClickListener noListener, String title,
			String message, String okText, String noText) {
		super(context);
		
		setContentView(R.layout.dialog_nor);
		
		tv_title = (TextView) findViewById(R.id.dialog_title);
		tv_msg = (TextView) findViewById(R.id.dialog_msg);
		btn_no = (Button) findViewById(R.id.dialog_no);
		btn_ok = (Button) findViewById(R.id.dialog_yes);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

		// An empty or null message removes the message view from the layout instead of leaving a
		// blank line.
		if (TextUtils.isEmpty(message)) {
			tv_msg.setVisibility(View.GONE);
		} else {
			tv_msg.setText(message);
		}

		tv_title.setText(title);

		// Empty or null labels fall back to the dialog_no and dialog_ok string resources.
		if (!TextUtils.isEmpty(noText)) {
			btn_no.setText(noText);
		} else {
			btn_no.setText(context.getResources().getString(R.string.dialog_no));
		}

		if (!TextUtils.isEmpty(okText)) {
			btn_ok.setText(okText);
		} else {
			btn_ok.setText(context.getResources().getString(R.string.dialog_ok));
		}

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				if (noListener != null)
					noListener.onClick(v);
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read at click time, so a visibility change made after construction still takes
				// effect.
				if(progressBar1.getVisibility() == View.GONE){
					cancel();
				}
				if (okListener != null)
					okListener.onClick(v);
			}
		});
	}
}
