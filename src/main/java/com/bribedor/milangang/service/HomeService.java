/*
 * Keeps the app's unread message counts current while bound. Binding starts a MsgCountPollTask
 * timer and registers a ReloadMsgReceiver for "reloadMsg", and both send an unread-count request
 * with this service as callback. onVolleySuccess stores the counts on the MilanGangApp instance
 * and broadcasts the total as FRESH_MSGCOUNT. onDestroy stops the timer and unregisters the
 * receiver.
 */
package com.bribedor.milangang.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.android.volley.VolleyError;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.MsgCountResult;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;

import java.util.Timer;

import org.json.JSONException;

public class HomeService extends BaseService implements ApiCallback{

	private Timer timer;
	
	ReloadMsgReceiver reloadReceiver;
	
	 @Override
	public IBinder onBind(Intent intent) {
		 // The timer and the receiver are each created at most once per instance, however often
		 // onBind is called; the first poll runs after 10 seconds, then every 5 minutes.
		 if (timer == null) {  
				timer = new Timer();
				timer.scheduleAtFixedRate(new MsgCountPollTask(this), 10000, 300000); //delay 10 seconds   per 5 minute
			}
		 
		 if(reloadReceiver == null){
			 reloadReceiver = new ReloadMsgReceiver(this);
			 IntentFilter filter = new IntentFilter("reloadMsg");
			 // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, so only in-app
			 // "reloadMsg" sends trigger a refresh.
			 registerReceiver(reloadReceiver, filter, RECEIVER_NOT_EXPORTED);
		 }
		return null;
	}
	@Override
	 public void onDestroy() {
		 super.onDestroy();
		 timer.cancel();
		 timer = null;
		 if(reloadReceiver != null){
			 unregisterReceiver(reloadReceiver);
			 reloadReceiver = null; 
		 }
	 }
	
	@Override
	public void onPreExecute(ApiRequest request) {
	}

	@Override
	public void onVolleySuccess(ApiRequest request, String result) {
		int rid = request.requestId;

		switch (rid) {
		// Only request id 7 is handled; any other response is ignored.
		case 7:
			try {
				JsonResult r = JsonParser.parseResult(result);
				if(r != null && r.getStatus() == 1){
					MsgCountResult mc = JsonParser.fromJson(r.getData(), MsgCountResult.class);
					// Counts change only when status is 1 and items exist, and then the broadcast
					// is sent even if no item had type 1 or 4.
					if(mc != null && mc.getItems() != null){
						for (int i = 0; i < mc.getItems().size(); i++) {
							
							// Type 1 sets privateMsgCount and type 4 sets systemMsgCount; other types are
							// skipped, and a type missing from the response keeps its earlier
							// value.
							if(mc.getItems().get(i).getMessageType() == 1){
								MilanGangApp.getInstance().privateMsgCount = mc.getItems().get(i).getRowcounts();
							}else if (mc.getItems().get(i).getMessageType() == 4) {
								MilanGangApp.getInstance().systemMsgCount = mc.getItems().get(i).getRowcounts();
							}else{
								continue;
							}
						}
						// The broadcast total is the sum, e.g. privateMsgCount 3 and systemMsgCount 2 give 5
						// in the "msg" extra.
						MilanGangApp.getInstance().unreadMsgCount = MilanGangApp.getInstance().privateMsgCount + MilanGangApp.getInstance().systemMsgCount;
						Intent intent = new Intent("FRESH_MSGCOUNT");
						intent.putExtra("msg", MilanGangApp.getInstance().unreadMsgCount);
						sendBroadcast(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onVolleyFail(ApiRequest request, VolleyError error) {
		
	}
	
	
	
}
