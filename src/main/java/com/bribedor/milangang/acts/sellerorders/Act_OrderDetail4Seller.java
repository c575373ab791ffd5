/*
 * Shows one seller order in full and offers the actions its status allows. onCreate binds the
 * views, reads the order id and, if it is nonzero, calls loadOrder and registers a receiver for
 * "ACTION_SUREORDER_SUC". A successful response with request id 33 is parsed into orderResult, and
 * that result fills the status, base, express, buyer, payment and product sections and chooses the
 * visible buttons. It is then broadcast as "BroadCast_OrderChange4Seller" with this package set,
 * so the seller order list can update. Responses with id 34 or 35 reload the order. onClick reads
 * orderResult to open the contract, confirm or send screens.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.Models.SellerOrder.OD_BaseInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_BuyerInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_ExpressInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_PayInfo;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.OrderContractActivity;
import com.bribedor.milangang.adapters.OrderListProductAdapter4seller;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;
import com.bribedor.milangang.views.PopWindow_ReFuse;

import org.json.JSONException;

/**
 * 卖家订单详情界面
 */
public class Act_OrderDetail4Seller extends Act_TitleBack implements
		View.OnClickListener {
	/**
	 * The id travels as extra "oid"; onCreate reads it back with a default of 0, and 0 closes the
	 * screen.
	 */
	public static void start(Context context, long oid) {
		Intent starter = new Intent(context, Act_OrderDetail4Seller.class);
		starter.putExtra("oid", oid);
		context.startActivity(starter);
	}

	/**
	 * Set once in onCreate; loadOrder, cancelOrder and the lending notice request all send it.
	 */
	long orderId;
	/**
	 * Replaced by each successful detail response, so after a reload every click handler sees the
	 * fresh order.
	 */
	OD_Result orderResult;

	LinearLayout detailLayout;

	LinearLayout optLayout;
	Button cancelButton, sureButton, sendButton, contractButton, fuzhongqiButton;

	ImageView statusImage;
	TextView statusText, totalPriceText, expressPriceText;

	// 订单基本信息
	LinearLayout orderBaseInfoLayout, cancelReasonLayout;
	TextView orderIdText, createTimeText, orderTypeText, cancelReasonText;

	// 物流信息
	LinearLayout expressInfoLayout;
	TextView expressCompanyText, expressCodeText;

	// 买家信息
	LinearLayout buyerInfoLayout, buyerMaskLayout;
	TextView buyerCompanyView, buyerReceiverView, buyerPhoneView,
			buyerAddressView, buyerMemoView;

	// 支付信息
	LinearLayout payInfoLayout, ptPayLayout, fqPayLayout, fqMaskLayout,
			bddLayout;
	TextView payTypeView, serviceFeeDeductView, installmentRate1View,
			installmentRate2View, installmentRate3View,
			installmentFeeNoteView, fundServiceCompanyView, fundUseDaysView,
			fundServiceFeeView, purchaseRateView, purchaseAmountView,
			tradeFeeView, tradeFeeDescView;
	CheckBox stepPrePayBox, stepMiddlePayBox, stepEndPayBox;

	// 商品信息
	TextView productTotalView;
	MListView productListView;
	LinearLayout purchaseInfoLayout, fundDaysLayout;

	OrderDetailSureReceiver orderSureReceiver;

	PopWindow_ReFuse refusePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.orderdetail4seller);

		// Only a launch from a notification carries "notiid"; the default -1 means there is
		// nothing to cancel.
		int notiId = getIntent().getIntExtra("notiid", -1);
		if (notiId != -1) {
			BackService.cancelNotification(this, notiId);
		}

		// 操作区
		optLayout = (LinearLayout) findViewById(R.id.od4sell_llt_opt);
		cancelButton = (Button) findViewById(R.id.od4sell_btn_cancel);
		fuzhongqiButton = (Button) findViewById(R.id.od4sell_btn_fuzhongqi);
		sureButton = (Button) findViewById(R.id.od4sell_btn_sure);
		sendButton = (Button) findViewById(R.id.od4sell_btn_send);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		fuzhongqiButton.setOnClickListener(this);

		statusImage = (ImageView) findViewById(R.id.od_img_st);
		statusText = (TextView) findViewById(R.id.od_tv_st);
		expressPriceText = (TextView) findViewById(R.id.od_tv_yunmoney);
		totalPriceText = (TextView) findViewById(R.id.od_tv_totalmoney);
		contractButton = (Button) findViewById(R.id.od_btn_hetong);

		orderBaseInfoLayout = (LinearLayout) findViewById(R.id.od_llt_orderbaseinfo);
		cancelReasonLayout = (LinearLayout) findViewById(R.id.od_llt_cancelreason);
		orderIdText = (TextView) findViewById(R.id.od_tv_oid);
		expressPriceText = (TextView) findViewById(R.id.od_tv_yunmoney);
		createTimeText = (TextView) findViewById(R.id.od_tv_otime);
		orderTypeText = (TextView) findViewById(R.id.od_tv_otype);
		cancelReasonText = (TextView) findViewById(R.id.od_tv_cancelreason);

		expressInfoLayout = (LinearLayout) findViewById(R.id.od_llt_wuliuinfo);
		expressCompanyText = (TextView) findViewById(R.id.od_tv_wuliucompany);
		expressCodeText = (TextView) findViewById(R.id.od_tv_wuliulistid);

		buyerInfoLayout = (LinearLayout) findViewById(R.id.od_llt_buyerinfo);
		buyerMaskLayout = (LinearLayout) findViewById(R.id.od_llt_buyermask);
		buyerCompanyView = (TextView) findViewById(R.id.od_tv_byer_com);
		buyerReceiverView = (TextView) findViewById(R.id.od_tv_byer_reciver);
		buyerPhoneView = (TextView) findViewById(R.id.od_tv_byer_phone);
		buyerAddressView = (TextView) findViewById(R.id.od_tv_byer_address);
		buyerMemoView = (TextView) findViewById(R.id.od_tv_byer_mask);

		payInfoLayout = (LinearLayout) findViewById(R.id.od_llt_payinfo);
		payTypeView = (TextView) findViewById(R.id.od_tv_pay_type);
		ptPayLayout = (LinearLayout) findViewById(R.id.od_llt_pay_pt);
		serviceFeeDeductView = (TextView) findViewById(R.id.od_tv_pay_pt_daikou);
		fqPayLayout = (LinearLayout) findViewById(R.id.od_llt_pay_fq);
		fqMaskLayout = (LinearLayout) findViewById(R.id.od_llt_fqmask);
		installmentRate1View = (TextView) findViewById(R.id.od_tv_pay_fq_1);
		installmentRate2View = (TextView) findViewById(R.id.od_tv_pay_fq_2);
		installmentRate3View = (TextView) findViewById(R.id.od_tv_pay_fq_3);
		installmentFeeNoteView = (TextView) findViewById(R.id.od_tv_fq_daikoubeizhu);
		stepPrePayBox = (CheckBox) findViewById(R.id.od_fq_cb1);
		stepMiddlePayBox = (CheckBox) findViewById(R.id.od_fq_cb2);
		stepEndPayBox = (CheckBox) findViewById(R.id.od_fq_cb3);

		bddLayout = (LinearLayout) findViewById(R.id.od_llt_pay_bdd);
		fundServiceCompanyView = (TextView) findViewById(R.id.od_tv_pay_bdd_fuwush);
		fundUseDaysView = (TextView) findViewById(R.id.od_tv_pay_bdd_days);
		fundServiceFeeView = (TextView) findViewById(R.id.od_tv_pay_bdd_fuwufei);
		purchaseRateView = (TextView) findViewById(R.id.od_tv_pay_bdd_caigou);
		purchaseInfoLayout = (LinearLayout) findViewById(R.id.od_llt_caigouinfo);
		purchaseAmountView = (TextView) findViewById(R.id.od_tv_pay_bdd_caigou_fei);
		tradeFeeView = (TextView) findViewById(R.id.od_tv_pay_bdd_yongjin);
		tradeFeeDescView = (TextView) findViewById(R.id.od_tv_pay_bdd_yongjindes);

		productTotalView = (TextView) findViewById(R.id.od_tv_prod_tmoney);
		productListView = (MListView) findViewById(R.id.lv_orderlist_productlist);
		fundDaysLayout = (LinearLayout) findViewById(R.id.od_llt_days);
		orderBaseInfoLayout = (LinearLayout) findViewById(R.id.od_llt_orderbaseinfo);
		orderBaseInfoLayout = (LinearLayout) findViewById(R.id.od_llt_orderbaseinfo);
		orderBaseInfoLayout = (LinearLayout) findViewById(R.id.od_llt_orderbaseinfo);
		setTitleText("订单详情");

		detailLayout = (LinearLayout) findViewById(R.id.llt_all);
		// Stays hidden until the first detail response arrives, so empty fields are never shown.
		detailLayout.setVisibility(View.GONE);

		this.initLoadingView(R.layout.loginloading);

		orderId = getIntent().getLongExtra("oid", 0);

		if (orderId == 0)
			finish();
		else {
			loadOrder();
			// The null check keeps registration to once; onDestroy unregisters it.
			// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
			if (orderSureReceiver == null) {
				orderSureReceiver = new OrderDetailSureReceiver(this);
				IntentFilter inf = new IntentFilter("ACTION_SUREORDER_SUC");
				registerReceiver(orderSureReceiver, inf, RECEIVER_NOT_EXPORTED);
			}
		}

	}

	@Override
	public final void onRequestSuccess(ApiRequest req, JsonResult res) {
		super.onRequestSuccess(req, res);
		// Request id 33 is the detail load. Ids 34 and 35 only trigger a reload, and other ids
		// fall through untouched.
		switch (req.requestId) {
		// 订单详情
		case 33:
			// If the parse throws JSONException or yields null, the screen closes instead of
			// showing a partial order.
			try {
				orderResult = JsonParser.fromJson(res.getData(),
						OD_Result.class);
				if (orderResult != null) {
					orderResult.fixRateFee();

					detailLayout.setVisibility(View.VISIBLE);
					// Order type 2 hides the contract button. Nothing in this code shows it again,
					// so it stays hidden across reloads.
					if (orderResult.getOrderBaseInfo().getOrderType() == 2) {
						contractButton.setVisibility(View.GONE);
					}

					OD_BaseInfo baseInfo = orderResult.getOrderBaseInfo();

					OD_ExpressInfo ex = orderResult.getExpressInfo();

					// Status, prices and base info are filled only when base info exists.
					// Otherwise those views keep their earlier text.
					if (baseInfo != null) {
						statusImage
								.setBackgroundResource(baseInfo
										.getStatusDrawable(
												Act_OrderDetail4Seller.this,
												Act_OrderDetail4Seller.this
														.getPackageName()));
						statusText.setText(baseInfo.getOrderStatusDesc());
						// Money is shown as "￥" plus NumberFormatUtil.formatFloat of the value.
						// The same pattern is used for freight and the product total.
						totalPriceText.setText("￥"
								+ NumberFormatUtil.formatFloat(baseInfo
										.getTotalPrice()));
						expressPriceText.setText("￥"
								+ NumberFormatUtil.formatFloat(ex
										.getExpressPrice()));

						// The contract listener is attached only here, after a detail has loaded,
						// so onClick can read orderResult for that button.
						contractButton.setOnClickListener(this);
						// 订单基本信息
						orderIdText.setText("" + baseInfo.getOrderId());
						createTimeText.setText(baseInfo.getCreateTime());
						orderTypeText.setText(baseInfo.getOrderTypeDesc());
						String cancelReason = baseInfo.getCancelReason();
						// The cancel reason row appears only for a non-empty reason. It is hidden
						// again on reload if the reason is cleared.
						if (NumberFormatUtil.isNullOrEmpty(cancelReason)) {
							cancelReasonLayout.setVisibility(View.GONE);
						} else {
							cancelReasonLayout.setVisibility(View.VISIBLE);
							cancelReasonText.setText(cancelReason);
						}
					}

					// The express block is shown or hidden each time from the server flag, never
					// left as it was.
					if (ex.isShowExpressInfo()) {
						expressInfoLayout.setVisibility(View.VISIBLE);
						expressCompanyText.setText(ex.getExpressCompany());
						expressCodeText.setText("" + ex.getExpressCode());
					} else {
						expressInfoLayout.setVisibility(View.GONE);
					}

					OD_BuyerInfo buyeInfo = orderResult.getBuyerInfo();
					if (buyeInfo != null) {
						buyerCompanyView.setText(buyeInfo.getCompanyName());
						buyerReceiverView.setText(buyeInfo.getReceiver());
						buyerPhoneView.setText(buyeInfo.getTelephone());
						buyerAddressView.setText(buyeInfo.getAddress());
						// The buyer memo row follows the same rule as the cancel reason: visible
						// only for non-empty text.
						if (!NumberFormatUtil.isNullOrEmpty(buyeInfo.getMemo())) {
							buyerMaskLayout.setVisibility(View.VISIBLE);
							buyerMemoView.setText(buyeInfo.getMemo());
						} else {
							buyerMaskLayout.setVisibility(View.GONE);
						}
					}

					OD_PayInfo payInfo = orderResult.getPayInfo();
					if (payInfo != null) {
						// All three payment sub-blocks are hidden first, because views are reused
						// on reload. The pay type then shows one: 1 plain, 2 installment, 3 fund.
						// Any other type shows only the type text.
						payInfoLayout.setVisibility(View.VISIBLE);
						ptPayLayout.setVisibility(View.GONE);
						fqPayLayout.setVisibility(View.GONE);
						bddLayout.setVisibility(View.GONE);
						payTypeView.setText(payInfo.getPageTypeDesc());
						switch (payInfo.getPayType()) {
						case 1:
							// Plain pay shows the deduction row only for a nonzero fee. A fee of 0
							// leaves it hidden from the reset above.
							if (payInfo.getServiceFee() != 0) {
								ptPayLayout.setVisibility(View.VISIBLE);
								serviceFeeDeductView.setText(payInfo
										.getServiceFee() + "%");
							}
							break;
						case 2:
							fqPayLayout.setVisibility(View.VISIBLE);
							stepPrePayBox.setChecked(payInfo.isStepPrePay());
							stepMiddlePayBox.setChecked(payInfo
									.isStepMiddlePay());
							stepEndPayBox.setChecked(payInfo.isStepEndPay());
							// Each stage line is the rate, then the price in brackets. For
							// example, rate 30 gives "30% ( ￥", then the formatted price, then
							// ")".
							installmentRate1View.setText(payInfo
									.getStepPreRate()
									+ "% ( ￥"
									+ NumberFormatUtil.formatFloat(payInfo
											.getStepPrePrice()) + ")");
							installmentRate2View.setText(payInfo
									.getStepMiddleRate()
									+ "% ( ￥"
									+ NumberFormatUtil.formatFloat(payInfo
											.getStepMiddlePrice()) + ")");
							installmentRate3View.setText(payInfo
									.getStepEndRate()
									+ "% ( ￥"
									+ NumberFormatUtil.formatFloat(payInfo
											.getStepEndPrice()) + ")");

							// Reset first, then shown only for a positive fee. Here the check is
							// greater than 0, while the plain case checks not equal to 0.
							fqMaskLayout.setVisibility(View.GONE);
							if (payInfo.getServiceFee() > 0) {
								fqMaskLayout.setVisibility(View.VISIBLE);
								installmentFeeNoteView.setText(payInfo
										.getServiceFee() + "%");
							}

							break;
						case 3:
							bddLayout.setVisibility(View.VISIBLE);
							// Flag 1 hides the days row. The same flag also hides the purchase
							// block below.
							fundDaysLayout
									.setVisibility(orderResult.getPayInfo()
											.getFlag() == 1 ? View.GONE
											: View.VISIBLE);
							fundServiceCompanyView.setText(payInfo
									.getFundServiceCompany());
							fundUseDaysView.setText(payInfo.getFundUsePeriod()
									+ " 天");
							// The regular service fee rate is shown first. It is overwritten with
							// the zero-purchase rate when the purchase rate is 0 and the flag is
							// 0.
							fundServiceFeeView.setText(payInfo
									.getSeviceFeeRate() + "%");
							// 买家不需要采购
							if (payInfo.getPurchaseRate() == 0
									&& payInfo.getFlag() == 0) {
								fundServiceFeeView.setText(payInfo
										.getZeroPurchaseSeviceFeeRate() + "%");
							}
							// Purchase rate and amount texts are still set below even when this
							// block is hidden.
							if (payInfo.getFlag() == 1
									|| payInfo.getPurchaseRate() == 0) {
								purchaseInfoLayout.setVisibility(View.GONE);
							} else {
								purchaseInfoLayout.setVisibility(View.VISIBLE);
							}
							purchaseRateView.setText(payInfo.getPurchaseRate()
									+ "%");
							purchaseAmountView.setText("(￥"
									+ payInfo.getPurchaseAmount() + ")");
							tradeFeeView.setText("￥" + payInfo.getTradeFee());
							// The trade fee is split over two lines, buyer share first, then
							// seller share, each as a rate and an amount.
							tradeFeeDescView.setText("买家承担 " + payInfo.getBuyerTradeRate()
									+ "%： ￥" + payInfo.getBuyTradeMoney()
									+ ";\n卖家承担 " + payInfo.getSellTradeRate()
									+ "%： ￥" + payInfo.getSellTradeMoney());
							break;
						}
					} else {
						payInfoLayout.setVisibility(View.GONE);
					}

					// The product list gets a new adapter on every load, built from the parsed
					// product list.
					OrderListProductAdapter4seller adapter = new OrderListProductAdapter4seller(
							Act_OrderDetail4Seller.this,
							orderResult.getProductList());
					adapter.amShouqi = false;
					productListView.setAdapter(adapter);
					productListView
							.setOnItemClickListener(new OrderProductClickListener(
									this));
					// The product total shows the same order total as the header, not the
					// goods-only amount.
					productTotalView.setText("￥"
							+ NumberFormatUtil.formatFloat(baseInfo
									.getTotalPrice()));

					optLayout.setVisibility(View.VISIBLE);

					// All four action buttons are hidden first. Then the status picks them: 0
					// cancel and confirm, 1 cancel, 3 send, 8 lending notice. Any other status
					// hides the whole bar.
					cancelButton.setVisibility(View.GONE);
					fuzhongqiButton.setVisibility(View.GONE);
					sendButton.setVisibility(View.GONE);
					sureButton.setVisibility(View.GONE);

					// 按订单状态显示可用操作
					int orderStatus = orderResult.getOrderBaseInfo()
							.getOrderStatus();
					if (orderStatus == 0) {
						cancelButton.setVisibility(View.VISIBLE);
						sureButton.setVisibility(View.VISIBLE);
					} else if (orderStatus == 1) {
						cancelButton.setVisibility(View.VISIBLE);
					} else if (orderStatus == 3) {
						sendButton.setVisibility(View.VISIBLE);
					} else if (orderStatus == 8) {
						fuzhongqiButton.setVisibility(View.VISIBLE);
					} else {
						optLayout.setVisibility(View.GONE);
					}
					// 通知订单列表更新该订单
					Intent it = new Intent("BroadCast_OrderChange4Seller");
					// Restricting the broadcast to this package and making it not exported limits
					// delivery to this app. The seller order list registers for this action and
					// receives the parsed order under "odd".
					it.setPackage(getPackageName());
					it.putExtra("odd", orderResult);
					this.sendBroadcast(it);

				} else {
					finish();
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				finish();
			}
			break;
		// 操作完成后重新加载订单
		case 34:
		case 35:
			// The popup is null if cancel was never tapped, so dismiss is guarded.
			if (refusePopup != null)
				refusePopup.dismiss();
			loadOrder();
			break;
		}
	}

	/**
	 * Sends the seller cancel request for orderId with the given reason. This activity receives
	 * both the success and the failure callbacks.
	 */
	final void cancelOrder(String reason) {
		ApiRequests.cancelSellOrder(orderId, reason, this, this);
	}

	@Override
	public final void onRequestFailed(ApiRequest req, JsonResult res) {
		super.onRequestFailed(req, res);
		// Only a failed detail load closes the screen. Failed action requests leave it open as it
		// is.
		switch (req.requestId) {
		case 33:
			finish();
			break;
		}
	}

	/**
	 * 加载订单详情
	 */
	final void loadOrder() {
		// Called at start and again after each id 34 or 35 response, so every section is rebuilt
		// from fresh data.
		ApiRequests.getSellOrderDetail(orderId, this, this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.od_btn_hetong:
			ContractParams cp = new ContractParams();
			cp.setOrderId(orderResult.getOrderBaseInfo().getOrderId());
			OrderContractActivity.start(this, cp);
			break;
		// 卖家取消订单
		case R.id.od4sell_btn_cancel:
			// The popup is built once, on first use, and reused afterwards. The isShowing check
			// stops a second show while it is open.
			if (refusePopup == null) {
				refusePopup = new PopWindow_ReFuse(
						Act_OrderDetail4Seller.this, rootLayout);
				refusePopup.et.setHint("请输入取消订单原因");
				refusePopup.setOnOkListerner(new OrderDetailCancelClickListener(
						this));
			}
			if (!refusePopup.isShowing()) {
				refusePopup.show();
			}
			break;
		// 确认订单
		case R.id.od4sell_btn_sure:
			// Passes the whole loaded order to the first confirm step, which edits prices and
			// quantities.
			OrderSure1_Act.start(this, orderResult);
			break;
		// 发货
		case R.id.od4sell_btn_send:
			Seller_SendAct.start(this, orderResult);
			break;
		case R.id.od4sell_btn_fuzhongqi:
			// Sends the lending notice for this order, with this activity as the callback.
			ApiRequests.noticeTermLending(orderId, this, this);
			break;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after unregistering keeps a repeated call from unregistering twice.
		if (orderSureReceiver != null) {
			unregisterReceiver(orderSureReceiver);
			orderSureReceiver = null;
		}
	}

}
