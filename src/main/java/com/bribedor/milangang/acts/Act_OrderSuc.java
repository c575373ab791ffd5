/*
 * Confirmation screen shown after an order is submitted. initView reads the "ordercode" extra into
 * orderId, finds the views, hides the normal-user section for unauthorized users and attaches the
 * account and detail click listeners. initData then asks the server for the order's completion
 * model using orderId. onRequestSuccess fills the mobile, code, price, pay type and status views
 * from that reply, not from the extras. initData depends on orderId having been set in initView.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.OrderCompleteViewModel;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.NumberFormatUtil;

import org.json.JSONException;

public class Act_OrderSuc extends Act_TitleBack {

	String orderId;
	TextView mobileView, orderCodeView, orderPriceView, orderTypeView,
			orderStatusView, accountView;
	TextView detailView;
	LinearLayout normalUserLayout;
	LinearLayout accountLayout;

	OrderCompleteViewModel orderModel;

	@Override
	public final void initView() {
		setContentView(R.layout.act_ordersuc);
		setTitleText("订单提交成功");

		normalUserLayout = (LinearLayout) findViewById(R.id.llt4NorUser);
		// For unauthorized users the whole normal-user block is hidden. Its views stay in the
		// layout but are not visible.
		if (User.getInstanse().isIsUnautherizedUser()) {
			normalUserLayout.setVisibility(View.GONE);
		}

		Intent i = getIntent();
		String mobile = i.getStringExtra("mobile");
		this.orderId = i.getStringExtra("ordercode");
		String price = i.getStringExtra("price");
		String payType = i.getStringExtra("paytype");

		mobileView = (TextView) findViewById(R.id.tv_mobile);
		accountView = (TextView) findViewById(R.id.tv_account);
		accountLayout = (LinearLayout) findViewById(R.id.llt_tv_account);

		orderCodeView = (TextView) findViewById(R.id.tv_ordercode);
		orderPriceView = (TextView) findViewById(R.id.tv_orderprice);
		orderTypeView = (TextView) findViewById(R.id.tv_ordertype);
		detailView = (TextView) findViewById(R.id.tv_detail);
		orderStatusView = (TextView) findViewById(R.id.orderstatus);

		// Both listeners get this activity so they can reach its fields, such as orderId.
		accountLayout.setOnClickListener(new OrderSucSecurityClickListener(
				Act_OrderSuc.this));

		detailView.setOnClickListener(new OrderSucDetailClickListener(
				Act_OrderSuc.this));

	}

	@Override
	public final void initEvents(Bundle savedInstanseState) {

	}

	@Override
	public final void initData(Bundle bundle) {
		// Long.parseLong throws NumberFormatException if the "ordercode" extra is missing or not
		// numeric. The reply comes back through onRequestSuccess.
		ApiRequests.getOrderCompleteViewModel(Long.parseLong(this.orderId), this);
	}

	/**
	 * The extra keys here must match those read in initView. Only "ordercode" affects what gets
	 * loaded.
	 */
	public static void start(Context ctx, String mobile, String ordercode,
			String price, String paytype) {
		Intent i = new Intent(ctx, Act_OrderSuc.class);
		i.putExtra("mobile", mobile);
		i.putExtra("ordercode", ordercode);
		i.putExtra("price", price);
		i.putExtra("paytype", paytype);
		ctx.startActivity(i);
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		try {
			this.orderModel = JsonParser.fromJson(result.getData(),
					OrderCompleteViewModel.class);
			// If parsing yields null, the views keep their layout defaults.
			if (orderModel != null) {
				// An empty or missing notify mobile hides the whole mobile container, not just the
				// text.
				if (!NumberFormatUtil.isNullOrEmpty(orderModel.getNotifyMobile())) {
					mobileView.setText(orderModel.getNotifyMobile());

				} else {
					findViewById(R.id.mobilecontainer).setVisibility(View.GONE);
				}
				// Appending "" turns the id into text before it is passed to setText.
				orderCodeView.setText(orderModel.getOrderId() + "");
				// Shown as the yuan sign followed by the total formatted by
				// NumberFormatUtil.formatDouble.
				orderPriceView.setText("￥"
						+ NumberFormatUtil.formatDouble(orderModel.getTotalPrice()));
				orderTypeView.setText(orderModel.getPayDesc());
				orderStatusView.setText(orderModel.getOrderStatusDesc());
			}

		} catch (JSONException e) {
			// On a parse error the stack trace is printed and the screen keeps whatever it showed
			// before.
			e.printStackTrace();
		}
	}

}
