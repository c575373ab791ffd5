/*
 * Asks for a non-negative whole number in a dialog prefilled with the given text. On bad input OK
 * shows a toast and leaves the dialog open. Otherwise it passes the number to the delegate and
 * then closes. The cancel button just closes.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.R;
import com.bribedor.milangang.util.CustomToast;

/**
 * 自定义样式的dialog
 */
public class Dialog_Edit_Dayu0 extends TranslucentDialog {

	TextView tv_title;
	EditText et;
	Button btn_no, btn_ok;
	OnCountSureDelegate delegate;

	public Dialog_Edit_Dayu0(final Context context,  String text,
			OnCountSureDelegate delegate) {
		super(context);
		this.setContentView(R.layout.dialog_edit_number);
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
				try {
					// Empty, non-numeric or out-of-int-range text throws here and lands in the
					// catch. For example, "12" yields 12, "-3" parses but is rejected below, and
					// "abc" throws.
					int i = Integer.valueOf(et.getText().toString());
					if (i < 0) {
						CustomToast.show(context, "请输入合法的数字",
								Toast.LENGTH_LONG);
					} else {
						if (delegate != null)
							delegate.OnCountSure(i);
						// Reached only for values of zero or more, so the dialog stays open until
						// valid input arrives.
						dismiss();
					}
				} catch (Exception e) {
					CustomToast.show(context, "请输入合法的数字", Toast.LENGTH_LONG);
				}
			}
		});
		et.setText(text);
	}

	public void setMTitle(String title) {
		tv_title.setText(title);
	}

	public interface OnCountSureDelegate {
		void OnCountSure(int count);
	}
}
