/*
 * Shows an order's purchase contract in a WebView and lets the user either accept it back to the
 * caller or confirm the order on the server. initView reads the ContractParams extra and builds
 * the page query from the order id, the stored login values and, for orders without an id, the
 * draft terms from buildContractQuery. It then picks which confirm button and protocol field are
 * shown. initData relabels the plain button when the screen was opened through startForResult. The
 * plain button returns the typed protocol via setResult, while the other one sends a request whose
 * requestId 0 reply is broadcast before the screen closes.
 */
package com.bribedor.milangang.acts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CustomToast;

import org.json.JSONException;

public class OrderContractActivity extends Act_TitleBack implements View.OnClickListener {

	private Button confirmButton;
	private EditText protocolEdit;
	private WebView webView;
	private ContractParams contractParams;
	private Button confirmBySalerButton;

	/**
	 * Opens the contract without a requestCode extra, so initData reads 0 and the confirm button
	 * keeps its layout text.
	 */
	public static void start(Context context, ContractParams contractParams) {
		Intent intent = new Intent(context, OrderContractActivity.class);
		intent.putExtra("ContractParams", contractParams);
		context.startActivity(intent);
	}

	/**
	 * The context must be an Activity because of the cast needed for startActivityForResult. The
	 * code is also stored as an extra so initData can detect this launch; for example, requestCode
	 * 3 gives the button the text 确认.
	 */
	public static void startForResult(Context context, ContractParams contractParams, int requestCode) {
		Intent intent = new Intent(context, OrderContractActivity.class);
		intent.putExtra("ContractParams", contractParams);
		intent.putExtra("requestCode", requestCode);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.act_order_contract);
		setTitleText("采购合同");
		final Intent intent = getIntent();
		// Read first because the URL, the button choice and the protocol text below all depend on
		// it.
		contractParams = (ContractParams) intent.getSerializableExtra("ContractParams");
		initLoadingView(R.layout.loading);
		showLoading();
		webView = (WebView) findViewById(R.id.order_contract_webview);

		// Login name and password come from stored preferences, and the password is hex-encoded
		// before it is placed in the page query.
		final String userName = PrefsUtil.getString(this, "username1");
		final String password = ApiRequests.encodeToHex(PrefsUtil.getString(this, "password1"));

		webView.setWebChromeClient(new OrderContractChromeClient(this));
		webView.setWebViewClient(new OrderContractWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for the contract page, and LOAD_NO_CACHE makes every open fetch
		// the current contract rather than a cached copy.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The query starts with the order id and login values; buildContractQuery adds the draft
		// terms only when there is no order id yet.
		final StringBuilder url = new StringBuilder();
		url.append("http://orders.example/ordercontract.html?orderid=").append(contractParams.getOrderId())
				.append("&username=").append(userName).append("&password=").append(password).append(buildContractQuery());

		webView.loadUrl(url.toString());

		protocolEdit = (EditText) findViewById(R.id.additionalprotocol);

		confirmButton = (Button) findViewById(R.id.btn_confirm_ordercontract);

		confirmBySalerButton = (Button) findViewById(R.id.btn_confirmorderbysaler);

		if (contractParams != null) {
			// An order that already has an id above 0 hides the extra-protocol field, while a
			// draft with id 0 lets the user type one.
			if (contractParams.getOrderId() > 0) {
				protocolEdit.setVisibility(View.GONE);
			} else {
				protocolEdit.setVisibility(View.VISIBLE);
			}

			// Exactly one confirm button is visible: the server confirm when isContainConfirmOrder
			// is true, otherwise the plain accept button.
			if (contractParams.isContainConfirmOrder()) {
				confirmBySalerButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
			} else {
				confirmBySalerButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
			}
		}

		protocolEdit.setText(contractParams.getAdditionalProtocol());

	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		// getInt returns 0 when the extra is absent, so only startForResult launches with a
		// positive code relabel the button.
		if (getIntent().getExtras().getInt("requestCode") > 0) {
			confirmButton.setText("确认");
		}
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
		confirmButton.setOnClickListener(this);
		confirmBySalerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hands the typed protocol text back to the caller under AdditionalProtocol and closes;
		// nothing is sent to the server on this path.
		case R.id.btn_confirm_ordercontract:
			Intent intent = new Intent();
			intent.putExtra("AdditionalProtocol", protocolEdit.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.btn_confirmorderbysaler:
			// Tagged with requestId 0, which onRequestSuccess uses to recognise the reply.
			ApiRequests.confirmOrderByBuyer(contractParams.getOrderId(), this, 0);
			break;
		}
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		// Parses the status from the reply and broadcasts it with the order id, then toasts and
		// closes. A parse failure only prints the trace and leaves the screen open.
		if (request.requestId == 0) {
			try {
				StatusResult statusResult = JsonParser.fromJson(result.getData(), StatusResult.class);
				Intent intent = new Intent("android.intent.action.ConfirmOrderBySaler");
				intent.putExtra("OrderId", contractParams.getOrderId());
				intent.putExtra("OrderStatus", statusResult.getCode());
				intent.putExtra("OrderStatusDesc", statusResult.getMessage());
				sendBroadcast(intent);
				CustomToast.show(OrderContractActivity.this, "订单" + contractParams.getOrderId() + "确认成功,请确认支付", Toast.LENGTH_SHORT);
				finish();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private String buildContractQuery() {
		if (contractParams == null) {
			return "";
		}
		// An existing order adds nothing; for example, orderId 57 yields an empty string. A draft
		// with orderId 0 yields the full term list starting with &supplierId=, so the page can
		// render terms before the order exists.
		if (contractParams.getOrderId() > 0) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("&supplierId=").append(contractParams.getSupplierId()).append("&batch=")
					.append(contractParams.getBatch()).append("&paytype=").append(contractParams.getPayType())
					.append("&premoneyrate=").append(contractParams.getPreMoneyRate()).append("&balancerate=")
					.append(contractParams.getBalanceRate()).append("&qualityrate=").append(contractParams.getQualityRate())
					.append("&addressId=").append(contractParams.getAddressId()).append("&expressmoney=")
					.append(contractParams.getExpressMoney()).append("&contractNumber=")
					.append(contractParams.getContractNumber());
			return builder.toString();
		}
	}
}
