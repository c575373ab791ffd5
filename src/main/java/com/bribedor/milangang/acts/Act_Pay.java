/*
 * Pays for one order, identified by the "oid" extra, through WeChat or Tenpay. initView requests
 * the order's pay info and registers for the in-app "ACTION_WXPAYSUC" broadcast. Each server reply
 * is sorted by requestId in onRequestSuccess and onRequestFailed. Id 3 fills the screen, 2 passes
 * a WeChat pay request to wxApi, and 1 opens WebAct_CFT for a result. Id 4 confirms payment, which
 * opens Act_PaySuc and broadcasts "ConfirmOrderBySaler" to Act_OrderList. checkPayStatus and the
 * id-4 failure branch share retryCount, and a pending status check remembers its code in
 * checkingPayCode.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.PayInfo;
import com.bribedor.milangang.Models.Pay_CFT_Params;
import com.bribedor.milangang.Models.WXPayModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_Pay extends Act_TitleBack implements View.OnClickListener {

	TextView user, phone, address, totalprice;
	com.tencent.b.b.h.a_2 wxApi;
	Button wxPayButton, cftPayButton;
	String orderId;
	/**
	 * volatile makes a write from one thread visible to the others. onClick starts a background
	 * thread for the WeChat path.
	 */
	volatile String ipAddress;
	WxPayReceiver payResultReceiver;
	/**
	 * Cap on pay-status checks before the user is told to look at the order list later.
	 */
	final int maxRetries = 5;
	int retryCount = 0;

	PayInfo payInfo;

	PayDetailAdapter adapter;

	MListView listView;

	private void disableButtons() {
		wxPayButton.setEnabled(false);
		cftPayButton.setEnabled(false);
		// Both buttons stay disabled until PayEnableButtonsRunnable runs 2000 ms later, so
		// repeated taps within that window do nothing.
		new Handler().postDelayed(new PayEnableButtonsRunnable(this), 2000);
	}

	Pay_CFT_Params cftParams;

	@Override
	public final void initView() {
		this.orderId = getIntent().getStringExtra("oid");

		setContentView(R.layout.act_pay);
		setTitleText("支付");
		initLoadingView(R.layout.loading);
		listView = (MListView) findViewById(R.id.listview);

		topView.findViewById(R.id.btn_menu).setVisibility(View.GONE);

		user = (TextView) findViewById(R.id.payact_user);
		phone = (TextView) findViewById(R.id.payact_phone);
		address = (TextView) findViewById(R.id.payact_address);

		totalprice = (TextView) findViewById(R.id.payact_totalprice);
		wxPayButton = (Button) findViewById(R.id.payact_btn_wxzhifu);
		cftPayButton = (Button) findViewById(R.id.payact_btn_cftzhifu);

		wxPayButton.setOnClickListener(this);
		cftPayButton.setOnClickListener(this);

		wxApi = com.tencent.b.b.h.e.a(this, "YOUR_WX_APP_ID");

		wxApi.a("YOUR_WX_APP_ID");
		// 获取没支付的订单
		ApiRequests.getOrderPay(Long.valueOf(orderId), this);

		payResultReceiver = new WxPayReceiver(this);
		IntentFilter filter = new IntentFilter("ACTION_WXPAYSUC");
		// Not exported, so only broadcasts from inside this app reach payResultReceiver.
		this.registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

	}

	@Override
	public final void initData(Bundle bundle) {

	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult error) {
		super.onRequestFailed(request, error);
		// 3: order info, 2: WeChat pay, 1: Tenpay, 4: pay status
		if (request.requestId == 3) {

			// Without order info there is nothing to pay, so the screen closes.
			CustomToast.show(this, "初始订单信息失败，请稍后尝试", Toast.LENGTH_LONG);
			finish();
		} else if (request.requestId == 2) {
			CustomToast.show(this, "申请微信支付失败，请稍后尝试", Toast.LENGTH_LONG);
		} else if (request.requestId == 1) {
			CustomToast.show(this, "申请财付通支付失败，请稍后尝试", Toast.LENGTH_LONG);
		}

		else if (request.requestId == 4) {

			// Example with maxRetries 5: while retryCount is below 5, each failure posts
			// PayOrderCodeRunnable after 1000 ms. Once it reaches 5, a 5000 ms toast appears and
			// the count resets to 0.
			if (retryCount >= maxRetries) {
				CustomToast.show(this, "网络缓慢，请稍后再次进入订单列表刷新查看支付结果",
						5000);
				retryCount = 0;
			} else {
				new Handler().postDelayed(new PayOrderCodeRunnable(this), 1000);
			}

		}
	}

	@Override
	public final void initEvents(Bundle bundle) {

	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		// obj stays null when result is null.
		JSONObject obj = null;
		if (result != null)
			obj = result.getData();
		// 2: WeChat pay, 1: Tenpay, 3: order info, 4: pay status
		if (request.requestId == 2) {
			try {
				WXPayModel wm = JsonParser.fromJson(obj,
						WXPayModel.class);
				// The "package" value is copied straight from the raw JSON into the model with
				// setPackageValue.
				wm.setPackageValue(obj.getString("package"));
				Log.d("sqc", "wm is " + wm.toLogString());
				wxApi.a(wm.changeToPayReq());
				// Kept so the WeChat payment can later be checked by its pay code.
				orderPayCode = obj.getString("orderpaycode");

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (request.requestId == 1) {

			try {
				cftParams = JsonParser.fromJson(obj,
						Pay_CFT_Params.class);
				Intent i = new Intent(Act_Pay.this, WebAct_CFT.class);
				i.putExtra("cft", cftParams);
				// Request code 1 is the one onActivityResult handles.
				startActivityForResult(i, 1);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (request.requestId == 3) {

			try {
				payInfo = JsonParser.fromJson(
						result.getData(), PayInfo.class);
				if (payInfo == null) {
					CustomToast.show(getApplicationContext(), "获取订单信息失败",Toast.LENGTH_LONG);
					finish();
				} else {
					user.setText(payInfo.getUserName());

					phone.setText(payInfo.getPhone());
					totalprice.setText(" ￥"
							+ NumberFormatUtil.formatDouble(payInfo.getPayMoney()));
					address.setText(payInfo.getAddress());

					adapter = new PayDetailAdapter(Act_Pay.this);
					listView.setAdapter(adapter);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		else if (request.requestId == 4) {
			// A status reply that arrives before payInfo has loaded is ignored.
			if (payInfo != null) {
				// Resetting here means the next verification starts its retries from zero.
				retryCount = 0;
				Act_PaySuc.start(orderId, " ￥"
						+ NumberFormatUtil.formatDouble(payInfo.getPayMoney()),
						payInfo.getUserName(), payInfo.getAddress(), Act_Pay.this);
				Intent i = new Intent("android.intent.action.ConfirmOrderBySaler");
				// Setting the package limits delivery to this app, which the non-exported receiver
				// in Act_OrderList requires.
				i.setPackage(getPackageName());
				i.putExtra("OrderId", Long.parseLong(orderId));
				sendBroadcast(i);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// When WebAct_CFT returns no data there is no toast and no status check.
			if (data == null)
				return;
			// If "isCancel" is missing it defaults to true, so the payment counts as cancelled.
			boolean isCancel = data.getBooleanExtra("isCancel", true);
			if (!isCancel) {
				// Uses the pay code from the Tenpay params stored when the request-1 reply
				// arrived.
				checkPayStatus(cftParams.getOrderpaycode());
			} else {
				CustomToast.show(this, "您已取消支付", Toast.LENGTH_LONG);
			}
		}
	}

	// asks the server for the payment result of the given pay code
	void checkPayStatus(String orderpaycode) {
		// Counted before the request is sent, so the first check already makes retryCount 1.
		retryCount++;
		checkingPayCode = orderpaycode;
		ApiRequests.verificationPayResult(orderpaycode, this, this);
		CustomToast.show(this, "正在验证支付结果，请稍后", Toast.LENGTH_LONG);

	}

	String orderPayCode;
	String checkingPayCode;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payact_btn_wxzhifu:
			boolean isSup = wxApi.a();
			if (isSup) {
				disableButtons();
				// PayIpResolveRunnable runs on a new thread, not the UI thread.
				new Thread(new PayIpResolveRunnable(this)).start();
			} else {
				CustomToast.show(this, "您未安装微信，或当前版本级别太低，不支持微信支付。", Toast.LENGTH_LONG);
			}
			break;
		case R.id.payact_btn_cftzhifu:
			disableButtons();
			// The reply is handled as requestId 1, which opens WebAct_CFT.
			ApiRequests.getWapTenpayUrl(orderId, this, this);
			break;
		}
	}

	public static void start(Context ctx, String orderIdString) {
		Intent i = new Intent(ctx, Act_Pay.class);
		i.putExtra("oid", orderIdString);
		ctx.startActivity(i);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent makes later getIntent() calls see the new extras. initView has
		// already read "oid".
		this.setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and the reset stop the receiver from being unregistered twice.
		if (payResultReceiver != null){
			this.unregisterReceiver(payResultReceiver);
		payResultReceiver = null;
		}
	}

	/**
	 * Created during construction, so it uses the looper of the thread that builds the activity.
	 */
	Handler handler = new PayHandler(this);

}
