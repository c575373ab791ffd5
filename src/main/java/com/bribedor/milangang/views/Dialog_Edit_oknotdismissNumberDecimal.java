/*
 * Same keep-open text dialog as Dialog_Edit_oknotdismiss, but built on the
 * dialog_edit_numberdecimal layout, with its own delegate interface typed to this class. OK only
 * forwards the dialog and the raw text to the delegate, which must dismiss it. Nothing here parses
 * or checks the text.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribedor.milangang.R;

/**
 * 自定义样式的dialog.点击确定不会消失
 */
public class Dialog_Edit_oknotdismissNumberDecimal extends TranslucentDialog {

	TextView tv_title;
	EditText et;
	Button btn_no, btn_ok;
	Context mContext;
	OnTextSureDelegate delegate;

	public Dialog_Edit_oknotdismissNumberDecimal(final Context context, String text,
			OnTextSureDelegate delegate) {
		super(context);
		mContext = context;
		// Only the layout differs from the plain variant. The ids looked up below must exist in
		// it, or findViewById returns null and the listener setup fails.
		this.setContentView(R.layout.dialog_edit_numberdecimal);
		this.delegate = delegate;
		tv_title = (TextView) this.findViewById(R.id.dialog_msg);
		et = (EditText) this.findViewById(R.id.dialog_et);
		btn_no = (Button) this.findViewById(R.id.dialog_no);
		btn_ok = (Button) this.findViewById(R.id.dialog_yes);
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (delegate != null)
						delegate.OnTextSure(Dialog_Edit_oknotdismissNumberDecimal.this, et.getText()
								.toString());
			}
		});
		et.setText(text);
	}

	void closeKey() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏软键盘
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden before super.dismiss removes the window, since closeKey reads the
		// field's window token.
		closeKey();
		super.dismiss();
	}

	public void setMTitle(String title) {
		tv_title.setText(title);
	}

	public void setText(String text) {
		et.setText(text);
	}

	/**
	 * Kept separate from the plain variant's interface so the callback gets this dialog type and
	 * can call its setText or dismiss.
	 */
	public interface OnTextSureDelegate {
		void OnTextSure(Dialog_Edit_oknotdismissNumberDecimal dialog,String str);
	}
}
