/*
 * Shows a single-field text dialog that has only an OK button. Pressing OK closes the dialog and
 * passes the typed text, unchecked, to the delegate if one was given.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bribedor.milangang.R;

/**
 * 自定义样式的dialog
 */
public class Dialog_Edit4Fcode extends TranslucentDialog {

	public EditText et;
	Button  btn_ok;
	OnDialogEditClickDeleget delegate;

	public Dialog_Edit4Fcode(Context context, OnDialogEditClickDeleget delegate) {
		super(context);
		this.setContentView(R.layout.dialog_edit4fcode);
		this.delegate = delegate;
		et = (EditText) this.findViewById(R.id.dialog_et);
		btn_ok = (Button) this.findViewById(R.id.dialog_yes);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog closes before the text is read, but the EditText still holds its
				// content, so the delegate gets what was typed.
				dismiss();
				String s = et.getText().toString();
				if (delegate != null)
					delegate.onClickOk(s);

			}
		});
	}

	public interface OnDialogEditClickDeleget {
		void onClickOk(String s);

		void onClickCancel();
	}
}
