/*
 * Receiver that, on any broadcast it gets, requests the unread message count at once, outside the
 * five-minute timer, passing its HomeService for both arguments.
 */
package com.bribedor.milangang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribedor.milangang.json.ApiRequests;

/**
 * 刷新消息数
 */
final class ReloadMsgReceiver extends BroadcastReceiver{
	private final HomeService service;
	
	ReloadMsgReceiver(HomeService homeService) {
		service = homeService;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		ApiRequests.getUnreadMessageCount(service, service);
	}

}
