/*
 * Confirmation dialog with a message, an OK button and an optional cancel button. Constructor
 * arguments replace the button labels when they are non-empty and decide whether cancel is shown.
 * The OK action is attached later with setOnClickListerner, which also closes the dialog after
 * running it.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;

public class PromptDialog extends TranslucentDialog
{
	Button btn_ok,btn_no;
	TextView tv_title;
	public PromptDialog(Context context, String ok,String no,boolean yn)
	{
		super(context);
		setContentView(R.layout.dialog_prompt);
		tv_title=(TextView) findViewById(R.id.dialog_msg);
		btn_no=(Button) findViewById(R.id.dialog_no);
		btn_ok=(Button) findViewById(R.id.dialog_yes);
		// A null or empty label keeps the text from dialog_prompt.
		if(!NumberFormatUtil.isNullOrEmpty(ok))
		{
			btn_ok.setText(ok);
		}
		// The cancel label is changed only when that button will be visible.
		if (!NumberFormatUtil.isNullOrEmpty(no) && yn) {
			btn_no.setText(no);
		}
		if(yn){
			btn_no.setVisibility(View.VISIBLE);
			btn_no.setOnClickListener(new View.OnClickListener()
		    {
			
			@Override
			public void onClick(View v)
			{
				dismiss();	
			}
		});
		}else{
			btn_no.setVisibility(View.GONE);
		}
	}
	public PromptDialog(Context context, String ok,String no)
	{
		this(context,ok,no,true);
	}
	/**
	 * Both labels are null, so the layout's own texts remain and cancel is shown.
	 */
	public PromptDialog(Context ctx){
		this(ctx, null, null);
	}
	public void setMTitle(String s)
	{
		tv_title.setText(s);
	}
	/**
	 * ls must be non-null because each tap calls it before dismiss. Until this runs, the OK button
	 * has no listener set by this class.
	 */
	public void setOnClickListerner(final View.OnClickListener ls)
	{
		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ls.onClick(v);	
				dismiss();
			}
		});
	}
}
