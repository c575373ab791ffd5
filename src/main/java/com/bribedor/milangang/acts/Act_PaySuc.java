/*
 * Payment-success screen. It shows the price, user name and address passed in as extras and offers
 * two buttons, one leading to the order detail and one back to the home screen. The values are
 * shown exactly as received.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

public class Act_PaySuc extends Act_TitleBack {

	TextView price, user, address;
	Button order, goOn;

	String orderId, payPrice, userName, userAddress;

	@Override
	public final void initView() {
		setContentView(R.layout.act_paysuc);
		price = (TextView) findViewById(R.id.act_paysuc_tv_price);
		user = (TextView) findViewById(R.id.act_paysuc_tv_user);
		address = (TextView) findViewById(R.id.act_paysuc_tv_address);

		order = (Button) findViewById(R.id.act_paysuc_btn_order);
		goOn = (Button) findViewById(R.id.act_paysuc_btn_goon);

		setTitleText("支付成功");
		// These keys match the extras that start() puts.
		this.orderId = getIntent().getStringExtra("orderId");
		this.payPrice = getIntent().getStringExtra("price");
		this.userName = getIntent().getStringExtra("user");
		this.userAddress = getIntent().getStringExtra("address");

		// The price text is used as given, so any currency prefix must already be in it.
		price.setText(this.payPrice);
		this.address.setText(this.userAddress);
		this.user.setText(this.userName);
	
		// Both listeners get this activity. The order button's listener can read orderId from it.
		order.setOnClickListener(new OrderDetailClickListener(this));
		goOn.setOnClickListener(new HomeClickListener(this));
	}

	@Override
	public final void initData(Bundle bundle) {

	}

	@Override
	public final void initEvents(Bundle savedInstanseState) {

	}
	/**
	 * ctx comes last here, unlike the other start methods. Act_Pay passes payPrice already formatted
	 * with the "￥" prefix.
	 */
	public static void start(String orderId, String payPrice, String userName,
			String userAddress, Context ctx) {
		// The extra keys "orderId", "price", "user" and "address" must stay in step with initView.
		Intent i = new Intent(ctx, Act_PaySuc.class);
		i.putExtra("orderId", orderId);
		i.putExtra("price", payPrice);
		i.putExtra("user", userName);
		i.putExtra("address", userAddress);
		ctx.startActivity(i);
	}

}
