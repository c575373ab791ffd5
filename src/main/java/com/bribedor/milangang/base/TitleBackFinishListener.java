/*
 * Click handler that finishes its Act_TitleBack on any click, exactly as TitleBackCloseListener
 * does.
 */
package com.bribedor.milangang.base;

import android.view.View;

final class TitleBackFinishListener implements android.view.View.OnClickListener{
	
	final Act_TitleBack activity;
	
	TitleBackFinishListener(Act_TitleBack act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
