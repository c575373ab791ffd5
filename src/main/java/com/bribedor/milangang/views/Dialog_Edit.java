/*
 * Shows a translucent dialog with a title line, one text field and cancel/OK buttons, all taken
 * from R.layout.dialog_edit in the constructor. Each button closes the dialog and then calls its
 * delegate method, with OK passing the field's text. setMTitle only changes the title line.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribedor.milangang.R;

/**
 * 自定义样式的dialog
 */
public class Dialog_Edit extends TranslucentDialog {

	TextView tv_title;
	/**
	 * Public so callers can fill or read the field before the dialog is shown.
	 */
	public EditText et;
	Button btn_no, btn_ok;
	OnDialogEditClickDeleget delegate;

	/**
	 * Both buttons close the dialog before the delegate runs. A null delegate is allowed; the
	 * buttons then only close the dialog.
	 */
	public Dialog_Edit(Context context,
			OnDialogEditClickDeleget delegate) {
		super(context);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		this.setContentView(R.layout.dialog_edit);
		this.delegate = delegate;
		tv_title = (TextView) this.findViewById(R.id.dialog_msg);
		et = (EditText) this.findViewById(R.id.dialog_et);
		btn_no = (Button) this.findViewById(R.id.dialog_no);
		btn_ok = (Button) this.findViewById(R.id.dialog_yes);
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (delegate != null)
					delegate.onClickCancel();
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The text is read after dismiss, so the delegate gets whatever the field held
				// when OK was tapped, possibly an empty string.
				dismiss();
				String s = et.getText().toString();
				
				
				if (delegate != null)
					delegate.onClickOk(s);

			}
		});
	}

	public void setMTitle(String title) {
		tv_title.setText(title);
	}

	public interface OnDialogEditClickDeleget {
		void onClickOk(String s);

		void onClickCancel();
	}
}
