/*
 * Shows the seller's orders as five swipeable pages joined to a tab indicator. The first four
 * pages are order-list fragments, each built with its own type code, and the fifth is a refund
 * fragment. While the activity lives, it listens for "BroadCast_OrderChange4Seller", which the
 * order detail screen sends after each load, and it unregisters in onDestroy.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseFragmentActivity;
import com.bribedor.milangang.fragments.OrderListFragment4Seller;
import com.bribedor.milangang.fragments.TuiKuanFragment4Seller;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家订单管理
 */
public class Act_OrderList4Seller extends BaseFragmentActivity {
	public static void start(Context context) {
		Intent starter = new Intent(context, Act_OrderList4Seller.class);
		context.startActivity(starter);
	}

	// 标题
	static final String[] TAB_TITLES = new String[] { "样品订单", "普通订单", "分期订单",
			"不等贷订单", "退款单" };

	/**
	 * Stays 0 and is only written to the log below, not passed to the fragments.
	 */
	int orderType = 0;

	List<Fragment> fragments;

	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.orderlist_fragact4seller);
		viewPager = (ViewPager) findViewById(R.id.base_vpfa_viewpager);

		setTitleText("订单管理");
		List<Fragment> frg = new ArrayList<Fragment>();
		// Maps page index to type code: 0 gives 2, 1 gives 1, 2 gives 4, and 3 falls to default
		// and gives 5. The order must line up with TAB_TITLES.
		for (int i = 0; i < 4; i++) {
			int singleType = 0;
			switch (i) {
			case 0:
				singleType = 2;
				break;
			case 1:
				singleType = 1;
				break;
			case 2:
				singleType = 4;
				break;
			default:
				singleType = 5;
				break;
			}
			Log.d("ordertype", "" + orderType + "启动传给OrderListFragment");
			Fragment f = new OrderListFragment4Seller(singleType);
			frg.add(f);
		}
		// The refund page is added after the loop, as the fifth page, matching the last title.
		frg.add(new TuiKuanFragment4Seller());
		fragments = frg;

		viewPager.setAdapter(new OrderListPagerAdapter(
				Act_OrderList4Seller.this, getSupportFragmentManager(),
				fragments));

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// 监听订单变化
		IntentFilter changeIntentFilter = new IntentFilter();
		changeIntentFilter
				.addAction("BroadCast_OrderChange4Seller");
		this.registerReceiver(orderChangeReceiver, changeIntentFilter, RECEIVER_NOT_EXPORTED);

	}

	/**
	 * A field initialiser, so the receiver already exists when onCreate registers it.
	 */
	BroadcastReceiver orderChangeReceiver = new OrderListUpdateReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(orderChangeReceiver);
		orderChangeReceiver = null;
	}

}
