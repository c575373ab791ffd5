/*
 * Shows an order's fund-pay application and lets the user submit it. The long "orderid" extra
 * drives a details request (requestId 0), whose result fills the text fields, can relabel the
 * button and sets payType. The button's listener handles submission. Success for requestId 1 or 2
 * sets submitted and shows a confirmation dialog with its own listeners.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.Models.ApplyFundPayModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.PromptDialog;

import org.json.JSONException;

public class ApplyFundActivity extends Act_TitleBack {

	private TextView orderIdText,statusText,payText,totalText;
	private Button applyButton;
	private ApplyFundPayModel payModel;
	long orderId;
	boolean submitted = false;
	String payType;
	
	@Override
	public final void initView() {
		setContentView(R.layout.act_applyfundpay);
		setTitleText("申请不等贷支付");
		super.initResultView(R.id.rlt_pp);
		super.initLoadingView(R.layout.loading);
		
		orderIdText =(TextView)findViewById(R.id.tv_applyfund_orderid);
		statusText =(TextView)findViewById(R.id.tv_applyfund_status);
		totalText =(TextView)findViewById(R.id.tv_applyfund_total);
		payText =(TextView)findViewById(R.id.tv_applyfund_pay);
		applyButton =(Button)findViewById(R.id.btn_applyfund);
	}
	@Override
	public final void initData(Bundle savedInstanceState) {
		// The intent must carry extras; a missing "orderid" key reads as 0.
		orderId = getIntent().getExtras().getLong("orderid");
		ApiRequests.getApplyFundPay(orderId, this);
	}
	@Override
	public final void initEvents(Bundle savedInstanceState) {
		applyButton.setOnClickListener(new FundApplyClickListener(this));
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		if (request.requestId == 0) {
			try {
				// If parsing throws, payModel keeps its previous value, which is null on the first
				// response, and the method returns below.
				payModel = JsonParser.fromJson(result.getData(), ApplyFundPayModel.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (payModel == null) {
				return;
			}
			orderIdText.setText(payModel.getOrderId() + "");
			statusText.setText(payModel.getOrderStatusDesc());
			payText.setText(payModel.getPayDesc() + "");
			totalText.setText(payModel.getTotalPrice() + "");
			// The button is relabelled only when account money is used; otherwise it keeps the
			// layout's text.
			if (payModel.isUseAccountMoney()) {
				applyButton.setText("用余额支付");
			}
			// A log count of 1 gives payType "0" and 2 gives "1"; any other count leaves payType
			// unchanged, which is null until first set.
			if (payModel.getApplyFundPayLogsCount() == 1) {
				payType = "0";
			} else if (payModel.getApplyFundPayLogsCount() == 2) {
				payType = "1";
			}
		}
		// Requests 1 and 2 both mark the order submitted. Only the dialog for request 1 gets a
		// cancel listener.
		if (request.requestId == 1) {
			submitted = true;
			PromptDialog dialog = new PromptDialog(this, "确认", "取消", false);
			dialog.setMTitle("订单已提交对方确认，请等待回复。");
			dialog.setOnClickListerner(new FundOrderListClickListener(this));
			dialog.setOnCancelListener(new FundDialogCancelListener(this));
			dialog.show();
		}
		if (request.requestId == 2) {
			submitted = true;
			PromptDialog dialog = new PromptDialog(this, "确认", "取消", false);
			dialog.setMTitle("已将不等贷订单提交不等贷服务商审核。");
			dialog.setOnClickListerner(new FundViewOrdersClickListener(this));
			dialog.show();
		}
	}
	
}
