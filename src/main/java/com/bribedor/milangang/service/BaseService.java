/*
 * Base service that logs each lifecycle callback it overrides and then defers to the platform
 * behavior; onBind returns no binder.
 */
package com.bribedor.milangang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bribedor.milangang.util.Logger;

/**
 * 后台服务基类
 */
public class BaseService extends Service{
	
	@Override
	public IBinder onBind(Intent intent) {
		logLifecycle("onBind");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		logLifecycle("onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logLifecycle("onDestroy");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		logLifecycle("onStart");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logLifecycle("onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		logLifecycle("onUnbind");
		return super.onUnbind(intent);
	}

	private void logLifecycle(String lifecycle){
		// Uses the runtime class, so subclasses log their own simple name, e.g. BackService logs
		// "BackService  =====>  onCreate" under tag mlg_service.
		String c = getClass().getName();
		String left = c.substring(c.lastIndexOf(".") + 1);
		left = left + "  =====>  ";
		Logger.log("mlg_service", left + lifecycle);
	}
}
