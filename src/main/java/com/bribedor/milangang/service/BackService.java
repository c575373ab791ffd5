/*
 * Polls the server for push messages on a timer and turns each returned item into a system
 * notification. onStartCommand starts one Timer whose PushPollTask calls pollPushMessages. That
 * method checks the message setting and the stored user id, then sends a request with this service
 * as callback, and onVolleySuccess builds the notifications. Posted ids live in the static
 * notificationIds list, which generateNotificationId reads to pick free ids and cancelNotification
 * uses to remove them without a service instance.
 */
package com.bribedor.milangang.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bribedor.milangang.Models.PushItemS;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.Act_OrderList;
import com.bribedor.milangang.acts.Act_msg;
import com.bribedor.milangang.acts.ProductDetailAct;
import com.bribedor.milangang.acts.WebAct_TitleBack;
import com.bribedor.milangang.acts.WebAct_WeiStore;
import com.bribedor.milangang.acts.sellerorders.Act_OrderDetail4Seller;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;

/**
 * 后台服务， 检测推送消息
 */
public class BackService extends BaseService implements ApiCallback{

	private Timer timer;
	int pollCount = 0;
	
	/**
	 * Ids of notifications posted by this service and not yet removed through cancelNotification;
	 * static, so it is shared across the process.
	 */
	public static List<Integer> notificationIds = new ArrayList<Integer>();
	public static void cancelNotification(Context context, int notificationId){
		// Id -1 cancels every notification of the app and empties the list; any other id is
		// cancelled only if it is in the list, and an unknown id is ignored.
		if(notificationId == -1){
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
			notificationIds.clear();
		}else{
			int index = findNotificationIndex(notificationId);
			if(index == -1){
				return;
			}
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
			// Removes by position, e.g. with ids [1, 2, 3] cancelling 2 finds index 1 and leaves
			// [1, 3].
			notificationIds.remove(index);
		}
		Log.d("sqc", "notis size is "+notificationIds.size());
	}
	
	private static int findNotificationIndex(int notificationId){
		for (int i = 0; i < notificationIds.size(); i++) {
			if(notificationId == notificationIds.get(i)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the smallest id from 2 upward that is not in the list, e.g. [1, 2, 4] gives 3; id 1
	 * is left for type 2 messages.
	 */
	private static int generateNotificationId(){
		for (int i = 2; i< Integer.MAX_VALUE; i++) {
			if(findNotificationIndex(i) == -1){
				return i;
			}
		}
		return 2;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	} 

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling, then asks the system to start this service again, so polling resumes
		// under a new timer.
		timer.cancel();
		timer = null;
		try {
			this.startService(new Intent(this, BackService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The timer is created once per instance, so repeated start commands add no pollers; the
		// first poll runs after 3 seconds.
		if (timer == null) {  
			timer = new Timer();
			timer.scheduleAtFixedRate(new PushPollTask(this), 3000, 30 * 60 * 1000); // delay 3 seconds   per 30min
		} 
		return super.onStartCommand(intent, flags, startId);
	}
	
	final void pollPushMessages(){
		 Logger.logMessage("exec push ");
		 // Polling is skipped when the SETTING_MSG preference is off (it defaults to on) or when
		 // no positive USERID is stored.
		 boolean canReceive = PrefsUtil.getBoolean(this.getApplicationContext(), "SETTING_MSG", true);
		 if(!canReceive){
			 Logger.logMessage("push result--->has not open msg reciver");
			 return;
		 }
		 int uid = PrefsUtil.getInt(this.getApplicationContext(), "USERID", 0);
		 if(uid <= 0){
			 Logger.logMessage("push result--->:uid is 0 ,return");
			 return ;
		 }
		 
		 // The response is handled in onVolleySuccess only if its request id is 10.
		 ApiRequests.pushMessageContract(PrefsUtil.getInt(this.getApplicationContext(), "USERID", 0), this, this);
	}

	@Override
	public void onPreExecute(ApiRequest request) {

	}

	@Override
	public void onVolleySuccess(ApiRequest request, String result) {
		 int rid = request.requestId;
		 try {
			 if(10 == rid){
				 JsonResult r = JsonParser.parseResult(result);
				 // Only status 1 is processed; a null item list or a parse failure ends the
				 // handler with no further notifications.
				 if(r != null && r.getStatus() == 1){
					 PushItemS ps = JsonParser.fromJson(r.getData(), PushItemS.class);
					 if(ps == null || ps.getItems() == null)
						 return;
					 for (int i = 0; i < ps.getItems().size(); i++) {
						 PushItemS.PushItem pi = ps.getItems().get(i);
						 if(pi != null){
							 NotificationManager mNM = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
							 // since API 26 a notification is shown only on a channel
							 mNM.createNotificationChannel(new NotificationChannel("push", "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
							 Notification.Builder builder = new Notification.Builder(this, "push");
							 String title = pi.getTitle();
							 String text = pi.getContent();
							 long curTime = System.currentTimeMillis();
							 builder.setSmallIcon(R.drawable.ic_launcher)
							 .setContentTitle(title)
							 .setContentText(text)
							 .setWhen(curTime);

							 Intent intent = new Intent(this, Act_msg.class);
							 // Unlisted types keep the default intent to Act_msg with no extra;
							 // types 1 and 7 skip to the next item, so they post nothing and use
							 // no id.
							 switch (pi.getType()) {
								case 1:
								case 7:
									// 这两类消息不弹出通知
									continue;
								case 2:
									intent = new Intent(this, Act_msg.class);
									intent.putExtra("index", 1);
									break;
								case 3:
									intent = new Intent(this, ProductDetailAct.class);
									intent.putExtra("pid", Integer.valueOf(pi.getProductId()));//商品ID
									break;
								case 4:
									intent = new Intent(this, Act_OrderDetail4Seller.class);//订单详单
									intent.putExtra("oid", Long.valueOf(pi.getOrderId()));
									break;
								case 5:
									intent = new Intent(this, Act_OrderList.class);//订单列表
									break;
								case 6:
									intent = new Intent(this, WebAct_WeiStore.class);//微店
									intent.putExtra("sid", Integer.valueOf(pi.getSid()));
									break;
								case 8:
									intent = new Intent(this, WebAct_TitleBack.class);
									intent.putExtra("url1", pi.getUrl());
									break;
								default:
									break;
							 }

							 int type = pi.getType();
							 int nid = generateNotificationId();
							 // Type 2 always reuses id 1, so a newer one replaces the older on
							 // screen; other types get a fresh id.
							 if(type == 2){
								 nid = 1;
							 }
							 
							 intent.putExtra("notiid", nid);

							 // The id doubles as the request code, so pending intents of different
							 // notifications stay separate, while FLAG_UPDATE_CURRENT refreshes
							 // the extras for a reused id.
							 PendingIntent pendingIntent = PendingIntent.getActivity(this, nid,
							 intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							 builder.setContentIntent(pendingIntent);
							 Notification notification = builder.build();
							 notification.flags = Notification.FLAG_AUTO_CANCEL;

							 notificationIds.add(nid);
							 mNM.notify(nid, notification);
						 }
					}
				 }
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onVolleyFail(ApiRequest request, VolleyError error) {
	
	}
	
}
