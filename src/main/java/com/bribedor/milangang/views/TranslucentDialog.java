/*
 * Gives every subclass the R.style.TranslucentDialog theme, so subclasses pass only a context.
 */
package com.bribedor.milangang.views;

import android.app.Dialog;
import android.content.Context;

import com.bribedor.milangang.R;

/**
 * 无标题、背景透明的dialog，各自定义dialog的父类
 */
public class TranslucentDialog extends Dialog {

	public TranslucentDialog(Context context) {
		super(context, R.style.TranslucentDialog);
	}
}
