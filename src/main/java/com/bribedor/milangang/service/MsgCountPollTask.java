/*
 * Timer task that logs and requests the unread message count on each tick, passing its HomeService
 * for both arguments.
 */
package com.bribedor.milangang.service;

import java.util.TimerTask;

import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.util.Logger;

final class MsgCountPollTask extends TimerTask{

	final HomeService service;
	MsgCountPollTask(HomeService service) {
		this.service = service;
	}
	@Override
	public void run() {
		Logger.logMessage("appalivetask exec");
		ApiRequests.getUnreadMessageCount(this.service, this.service);
	}

}
