/*
 * Loads one order by id and fills a detail screen with its header, pay type, product list,
 * installment split and express data. initData sends the detail request with requestId 0, and the
 * reply is parsed into the orderDetail field. The later requestId 1 branch reads that field to
 * choose which order list to open. The confirm area is shown, and its buttons given listeners,
 * only for a modified order in status 11 for a user flagged by isIsUnautherizedUser. A requestId 1
 * reply with status 1 toasts success and opens Act_OrderList at the list type matching the order
 * type.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.MOrderDetail;
import com.bribedor.milangang.Models.MiniOrderInfo;
import com.bribedor.milangang.Models.OrderDetailInfo;
import com.bribedor.milangang.Models.OrderPriceInfo;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.OrderListProductAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

import java.util.List;

import org.json.JSONException;

public class OrderDetailActivity extends Act_TitleBack {
	private long orderId;
	/**
	 * Passed through to the detail request and used to pick the company name in salerText: 1 shows
	 * the seller's name, any other value the buyer's.
	 */
	private int isWeb = 0;

	public static void start(Context context, long orderId, int isWeb) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("isWeb", isWeb);
		context.startActivity(intent);
	}

	/**
	 * Kept from the requestId 0 reply so the requestId 1 branch can map the order type; it stays
	 * null until that reply parses.
	 */
	MOrderDetail orderDetail;
	TextView orderIdText;
	TextView orderTypeText;
	TextView orderStatusText;
	TextView createTimeText;

	TextView receiverText;

	TextView phoneText;

	TextView addressText;

	TextView payTypeText;
	TextView totalPriceText;

	TextView salerText;

	TextView totalProductMoneyText;
	MListView productListView;

	TextView productQuantityText;

	TextView totalMoneyText;

	LinearLayout installmentLayout;

	TextView preMoneyRateText;

	TextView balanceRateText;

	TextView qualityRateText;

	TextView balanceRateLabel;
	TextView qualityRateLabel;

	LinearLayout expressLayout;

	TextView expressCompanyText;

	TextView expressCodeText;

	RelativeLayout confirmContainer;
	Button cancelConfirmButton;
	Button confirmByBuyerButton;

	@Override
	public final void initView() {
		setContentView(R.layout.act_orderdetail);
		orderIdText = (TextView) findViewById(R.id.tv_orderdetail_orderid);
		orderTypeText = (TextView) findViewById(R.id.tv_orderdetail_ordertype);
		orderStatusText = (TextView) findViewById(R.id.tv_orderdetail_orderstatus);
		createTimeText = (TextView) findViewById(R.id.tv_orderdetail_orderdate);

		receiverText = (TextView) findViewById(R.id.tv_orderdetail_orderreceiver);

		phoneText = (TextView) findViewById(R.id.tv_orderdetail_orderphone);

		addressText = (TextView) findViewById(R.id.tv_orderdetail_orderaddress);

		payTypeText = (TextView) findViewById(R.id.tv_orderdetail_orderpay);
		totalPriceText = (TextView) findViewById(R.id.tv_orderdetail_ordertotal);

		salerText = (TextView) findViewById(R.id.tv_orderdetail_saler);

		totalProductMoneyText = (TextView) findViewById(R.id.tv_orderdetail_totalproductmoney);
		productListView = (MListView) findViewById(R.id.lv_orderdetail_productlist);

		productQuantityText = (TextView) findViewById(R.id.tv_orderdetail_orderproductquantity);

		totalMoneyText = (TextView) findViewById(R.id.tv_orderdetail_totalmonty);

		installmentLayout = (LinearLayout) findViewById(R.id.ll_fenqi);

		preMoneyRateText = (TextView) findViewById(R.id.tv_premoneyrate);

		balanceRateText = (TextView) findViewById(R.id.tv_balancerate);

		qualityRateText = (TextView) findViewById(R.id.tv_qualityrate);

		balanceRateLabel = (TextView) findViewById(R.id.tv_balancerate_lable);
		qualityRateLabel = (TextView) findViewById(R.id.tv_qualityrate_lable);

		confirmContainer = (RelativeLayout) findViewById(R.id.confirm_orderByBuyer_container);
		cancelConfirmButton = (Button) findViewById(R.id.btn_orderdetail_cancelConfirmOrder);
		confirmByBuyerButton = (Button) findViewById(R.id.btn_orderdetail_confirmOrderByBuyer);

		expressLayout = (LinearLayout) findViewById(R.id.ll_express);
		expressCompanyText = (TextView) findViewById(R.id.tv_orderdetail_expresscompany);

		expressCodeText = (TextView) findViewById(R.id.tv_orderdetail_expresscode);

		setTitleText("订单详情");
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getLong("OrderId");
		isWeb = bundle.getInt("isWeb");
		// The reply arrives in onRequestSuccess with requestId 0, and no view is filled before
		// then.
		ApiRequests.getOrderDetail(orderId, isWeb, this, 0, null);
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		if (request.requestId == 0) {
			try {
				orderDetail = JsonParser.fromJson(result.getData(), MOrderDetail.class);
				// A reply without order info leaves every field as laid out.
				if (orderDetail != null && orderDetail.getOrderInfo() != null) {
					MiniOrderInfo orderInfo = orderDetail.getOrderInfo();
					orderIdText.setText(orderInfo.getOrderId() + "");
					orderTypeText.setText(orderInfo.getOrderTypeDesc());
					orderStatusText.setText(orderInfo.getOrderStatusDesc());
					createTimeText.setText(orderInfo.getCreateTimeDesc());

					receiverText.setText(orderInfo.getReceiver());

					phoneText.setText(orderInfo.getTelPhone());

					addressText.setText(orderInfo.getAddress());

					if (orderDetail != null && orderDetail.getOrderInfo() != null) {
						String payType = "";
						// Order types 5 and 4 get their own pay labels, 1 and 2 both mean online
						// pay, and any other type shows an empty label.
						switch (orderInfo.getOrderType()) {
						case 5:
							payType = "不等贷支付";
							break;
						case 4:
							payType = "分期支付";
							break;
						case 1:
						case 2:
							payType = "在线支付";
							break;
						default:
							break;
						}
						payTypeText.setText(payType);
					}
					totalPriceText.setText(" ￥" + NumberFormatUtil.formatDouble(orderInfo.getTotalPrice()));

					salerText.setText(isWeb == 1 ? orderInfo.getSalerCompanyName() : orderInfo.getBuyerCompanyName());

					List<OrderDetailInfo> orderProducts = orderDetail.getOrderProductList();
					productListView.setAdapter(new OrderListProductAdapter(OrderDetailActivity.this, orderProducts, orderDetail
							.getOrderInfo().getOrderType()));
					productListView.setOnItemClickListener(new OrderDetailItemClickListener(OrderDetailActivity.this));

					// The product total is summed on the client as price times quantity per line,
					// separate from the server total shown above and below. For example, 2 × 10.5
					// plus 1 × 3 gives 24.0, and an empty list shows 0.
					Float total = 0f;
					for (int i = 0; i < orderProducts.size(); i++) {
						OrderDetailInfo detailinfo = orderProducts.get(i);
						total += detailinfo.getPrice() * detailinfo.getQuantity();
					}
					totalProductMoneyText.setText(" ￥" + NumberFormatUtil.formatFloat(total));

					productQuantityText.setText("共" + orderInfo.getSumQuantity() + "件商品");

					totalMoneyText.setText(" ￥" + NumberFormatUtil.formatDouble(orderInfo.getTotalPrice()));
					
					// The installment block is visible only for order type 4, and only then is
					// OrderPriceInfo read; each line shows a rate followed by its amount.
					installmentLayout.setVisibility(orderInfo.getOrderType() == 4 ? View.VISIBLE : View.GONE);
					if (orderInfo.getOrderType() == 4) {
						OrderPriceInfo priceInfo = orderDetail.getOrderPriceInfo();
						preMoneyRateText.setText(priceInfo.getPreMoneyRate() + "%    （￥" + priceInfo.getPreMoney() + "）");
						balanceRateText.setText(priceInfo.getBalanceRate() + "%    （￥" + priceInfo.getBalance() + "）");
						qualityRateText.setText(priceInfo.getQualityRate() + "%    （￥" + priceInfo.getQualityMoney() + "）");
					}

					// The user flag and the modified flag must both hold and the order must be in
					// status 11; every other case hides the confirm area, so its listeners are
					// attached only when it can be seen.
					if (User.getInstanse().isIsUnautherizedUser() && orderDetail.getOrderIsModified()) {
						if (orderDetail.getOrderInfo().getOrderStatus() == 11) {
							confirmContainer.setVisibility(View.VISIBLE);
							cancelConfirmButton.setOnClickListener(new OrderDetailBackListener(this));
							confirmByBuyerButton.setOnClickListener(new OrderDetailConfirmListener(this, orderDetail));
						} else {
							confirmContainer.setVisibility(View.GONE);
						}
					} else {
						confirmContainer.setVisibility(View.GONE);
					}

					
					// Express company and code are shown only when the order info asks for it;
					// otherwise the whole block is hidden.
					if(orderDetail.getOrderInfo().isShowExpressInfo()){
						expressLayout.setVisibility(View.VISIBLE);
						expressCompanyText.setText(orderDetail.getOrderInfo().getExpressCompany());
						expressCodeText.setText(orderDetail.getOrderInfo().getExpressCode());
					}else{
						expressLayout.setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Depends on orderDetail from an earlier requestId 0 reply; without it, a successful reply
		// shows nothing and opens nothing.
		if (request.requestId == 1) {

			if (result.getStatus() == 1) {

				if (orderDetail != null && orderDetail.getOrderInfo() != null) {

					/**
					 * 根据订单的类型确定订单的列表类型
					 */
					int orderlisttype = 0;
					// An order type outside 1, 2, 4 and 5 keeps list type 0, the same list as
					// sample orders.
					switch (orderDetail.getOrderInfo().getOrderType()) {

					/**
					 * 普通订单
					 */
					case 1:
						orderlisttype = 1;
						break;

					/**
					 * 样品订单
					 */
					case 2:
						orderlisttype = 0;
						break;

					/**
					 * 不等贷订单
					 */
					case 5:
						orderlisttype = 3;
						break;

					/**
					 * 分期订单
					 */
					case 4:
						orderlisttype = 2;
						break;
					}
					CustomToast.show(this, "确认订单成功", Toast.LENGTH_SHORT);

					Act_OrderList.start(this, orderlisttype);
				}

			} else {
				// Any status other than 1 shows the server's message and stays on this screen.
				CustomToast.show(this, result.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}
}
