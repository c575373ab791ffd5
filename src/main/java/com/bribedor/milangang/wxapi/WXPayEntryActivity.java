/*
 * Sends the ACTION_WXPAYSUC broadcast only to receivers of this app, through setPackage, and
 * finishes at once without showing a layout.
 */
package com.bribedor.milangang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a pay request: it tells Act_Pay (ACTION_WXPAYSUC), which then
 * asks the server for the payment's state, and closes.
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent("ACTION_WXPAYSUC");
		i.setPackage(getPackageName());
		sendBroadcast(i);
		finish();
	}
}
