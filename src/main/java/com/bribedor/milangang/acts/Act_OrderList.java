/*
 * Shows a paged list of orders in four tabs. getFragments builds one OrderListFragment per tab,
 * giving each an order type code and the order source from the "type" extra. onCreate cancels any
 * notification that launched the screen, picks the title from the source and opens the tab given
 * by "index". It also listens for the in-app "ConfirmOrderBySaler" broadcast from Act_Pay until
 * onDestroy.
 */
package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bribedor.milangang.base.BaseViewPageFragmentAct;
import com.bribedor.milangang.fragments.OrderListFragment;
import com.bribedor.milangang.service.BackService;

import java.util.ArrayList;
import java.util.List;

public class Act_OrderList extends BaseViewPageFragmentAct {

	int orderSource;
	List<Fragment> orderFragments;
	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver receiver = new OrderListReceiver(this);

	@Override
	public final String[] getTitles() {
		return new String[] { "样品订单", "普通订单", "分期订单", "不等贷订单" };

	}

	@Override
	public final List<Fragment> getFragments() {
		// Reads the extra itself instead of relying on the field that onCreate sets.
		orderSource = getIntent().getIntExtra("type", 1);
		List<Fragment> fgs = new ArrayList<Fragment>();
		// Tab i lines up with getTitles()[i]. For example, i = 2 gives type code 4 for "分期订单".
		// Every case overwrites the default of 2 because i only runs from 0 to 3.
		for (int i = 0; i < 4; i++) {
			int ordertype = 2;
			switch (i) {
			case 0:
				ordertype = 2;
				break;
			case 1:
				ordertype = 1;
				break;
			case 2:
				ordertype = 4;
				break;
			case 3:
				ordertype = 5;
				break;
			}
			Log.d("ordertype",
					orderSource + "启动传给OrderListFragment");
			fgs.add(new OrderListFragment(ordertype, orderSource));
		}
		this.orderFragments = fgs;
		return fgs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int notiID = getIntent().getIntExtra("notiid", -1);
		if (notiID != -1) {
			BackService.cancelNotification(this, notiID);
		}
		orderSource = getIntent().getIntExtra("type", 1);
		// Source 1 is the default and is what start() sends, so it gives "我的订单". Any other value
		// gives "订单管理".
		if(orderSource==1)
		setTitleText("我的订单");
		else
		setTitleText("订单管理");

		int index = getIntent().getIntExtra("index", 0);
		viewPager.setCurrentItem(index);
		IntentFilter filter = new IntentFilter();

		filter.addAction("android.intent.action.ConfirmOrderBySaler");

		// Because the receiver is not exported, it only gets broadcasts sent from inside this app.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);
		receiver = null;
	}

	public static void start(Context ctx, int index) {
		Intent i = new Intent(ctx, Act_OrderList.class);
		i.putExtra("type", 1);
		i.putExtra("index", index);
		ctx.startActivity(i);
	}

}
