/*
 * Update prompt built like the normal confirmation dialog, plus a force flag. With force set, the
 * cancel button is relabelled to quit, its click opens the home screen and kills the process, and
 * OK never closes the dialog. Without force, the buttons behave as in the normal dialog. Back key
 * and outside touches never close it either way.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribedor.milangang.R;

/**
 * 自定义更新的dialog
 */
public class Dialog_update extends TranslucentDialog {

	TextView tv_title, tv_msg;
	Button btn_no, btn_ok;
	public ProgressBar progressBar1;

	public Dialog_update(final Context context,
			final View.OnClickListener okListener,
			final View.OnClickListener noListener, String title,
			String message, String okText, String noText,final boolean force) {
		super(context);

		setContentView(R.layout.dialog_update);

		// The title string is shown in the view with id tv_versionName.
		tv_title = (TextView) findViewById(R.id.tv_versionName);
		tv_msg = (TextView) findViewById(R.id.dialog_msg);
		btn_no = (Button) findViewById(R.id.dialog_no);
		btn_ok = (Button) findViewById(R.id.dialog_yes);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

		if (TextUtils.isEmpty(message)) {
			tv_msg.setVisibility(View.GONE);
		} else {
			tv_msg.setText(message);
		}

		tv_title.setText(title);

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
		// Applied after the defaults, so force overrides any noText passed in.
		if(force){
			btn_no.setText("退出应用");
		}

		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(force){
					Intent homeIntent = new Intent(Intent.ACTION_MAIN); 
							homeIntent.addCategory(Intent.CATEGORY_HOME); 
							// The launcher is started first, then killProcess ends this process,
							// so noListener is never called on this path.
							homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							context.startActivity(homeIntent); 
							android.os.Process.killProcess(android.os.Process.myPid());
				}else{
				cancel();
				if (noListener != null)
					noListener.onClick(v);
				}
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For example, force=false with the bar GONE closes the dialog, while force=true
				// keeps it open and only okListener runs.
				if(progressBar1.getVisibility() == View.GONE&& !force){
					cancel();
				}
				if (okListener != null)
					okListener.onClick(v);
			}
		});
		this.setCanceledOnTouchOutside(false);//点击外部不能消失
		this.setCancelable(false);//点击返回键不能消失
	}
}
