/*
 * Timer task whose every run calls pollPushMessages on the BackService it was given.
 */
package com.bribedor.milangang.service;

import java.util.TimerTask;

/**
 * 推送任务
 */
final class PushPollTask extends TimerTask {
	final BackService service; 
	PushPollTask(BackService backService) {
		this.service = backService;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		service.pollPushMessages();
	}
	
}
