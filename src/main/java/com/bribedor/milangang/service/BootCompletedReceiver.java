/*
 * Logs and then starts BackService for any broadcast it receives; the intent's action is not read.
 */
package com.bribedor.milangang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribedor.milangang.util.Logger;

/**
 * 开机启动后台服务
 */
public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("sqc", "开机启动");
		context.startService(new Intent(context, BackService.class));
	}

}
