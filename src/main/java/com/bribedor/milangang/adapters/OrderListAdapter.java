/*
 * Binds order summaries to rows from act_orderlist_item and also serves as the ApiCallback for
 * requests started from those rows. getView decides which action buttons appear from isWeb, the
 * order type, the user's status and the order status, then attaches position-bound click
 * listeners. Each order lazily gets an OrderListProductAdapter for its nested product list, cached
 * on the order itself. Callbacks for request IDs 0 and 4 report results through toasts and
 * broadcasts, naming the order found at currentPosition.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bribedor.milangang.Models.MOrderInfo;
import com.bribedor.milangang.Models.OrderDetailInfo;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

import java.util.List;

import org.json.JSONException;

public class OrderListAdapter extends BaseAdapter implements ApiCallback {
	List<MOrderInfo> dataSourcesInfos;
	Context context;
	/**
	 * Compared only against 1 and 0; with 0, most action buttons are hidden on every row.
	 */
	int isWeb;
	
	public OrderListAdapter(Context context,
			List<MOrderInfo> dataSourcesInfos,int isWeb) {//isWeb:1为商城订单，0为其他订单
		super();
		this.context = context;
		this.dataSourcesInfos = dataSourcesInfos;
		this.isWeb = isWeb;
	}

	
	

	@Override
	public int getCount() {
		return dataSourcesInfos.size();
	}


	@Override
	public Object getItem(int position) {
		return dataSourcesInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MOrderInfo currentOrdInfo = dataSourcesInfos.get(position);
		OrderListViewHolder viewHolder = null;
		// Rows are recycled, so the visibility and listeners set below must be applied on each
		// bind, because a reused row keeps the settings of its previous order.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_orderlist_item, null);			
			viewHolder = new OrderListViewHolder(this);
			viewHolder.orderIdText = (TextView)convertView.findViewById(R.id.tv_orderlist_orderid);
			viewHolder.orderStatusText = (TextView)convertView.findViewById(R.id.tv_orderlist_orderstatus);
			viewHolder.operationTipText = (TextView)convertView.findViewById(R.id.tv_orderlist_operationtip);
			viewHolder.salerText = (TextView)convertView.findViewById(R.id.tv_orderlist_saler); 
			viewHolder.orderTotalText = (TextView)convertView.findViewById(R.id.tv_orderlist_ordertotal);
			viewHolder.orderDateText = (TextView)convertView.findViewById(R.id.tv_orderlist_orderdate);
			viewHolder.productListView = (MListView)convertView.findViewById(R.id.lv_orderlist_productlist);//商品列表
			viewHolder.contractButton = (Button)convertView.findViewById(R.id.btn_orderlist_ordercontract);
			viewHolder.cancelOrderButton = (Button)convertView.findViewById(R.id.btn_orderlist_cancelorder);
			viewHolder.orderDetailButton = (Button)convertView.findViewById(R.id.btn_orderlist_orderdetail);//查看订单详细 
			viewHolder.confirmOrderButton = (Button)convertView.findViewById(R.id.btn_orderlist_confirmorderbybuyer);//确认订单
			viewHolder.confirmPayButton = (Button)convertView.findViewById(R.id.btn_orderlist_confirmpay);//确认付款
			viewHolder.payButton = (Button)convertView.findViewById(R.id.btn_orderlist_zhifu);//支付
			viewHolder.confirmReceiveGoodsButton = (Button)convertView.findViewById(R.id.btn_orderlist_confirmreceivegoods);//确认收货
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OrderListViewHolder)convertView.getTag();
		}
		//进行按钮显示处理begin
		currentOrdInfo.getOrderStatus();
		if(isWeb == 1){//商城订单
			// Order type 2 never shows the contract button; other types show it only when the user
			// is not an unauthorized user.
			if(currentOrdInfo.getOrderType() == 2){
				viewHolder.contractButton.setVisibility(View.GONE);
			}else{
				//再判断是否为游客，否则不显示看合同的按钮
				if(User.getInstanse().isIsUnautherizedUser()){
					viewHolder.contractButton.setVisibility(View.GONE);
				}else{
					viewHolder.contractButton.setVisibility(View.VISIBLE);
				}
			}
		}else if(isWeb == 0){
			viewHolder.contractButton.setVisibility(View.GONE);
			viewHolder.confirmOrderButton.setVisibility(View.GONE);
			viewHolder.confirmPayButton.setVisibility(View.GONE);
			viewHolder.operationTipText.setVisibility(View.GONE);
			viewHolder.payButton.setVisibility(View.GONE);
			viewHolder.confirmReceiveGoodsButton.setVisibility(View.GONE);
		}

		// The tip text is hidden for every row, whatever isWeb is.
		viewHolder.operationTipText.setVisibility(View.GONE);
		// Statuses 0, 1, 2, 11 and 12 can be cancelled; for example, status 12 shows the cancel
		// button and, for mall orders, the confirm-pay button too.
		if(currentOrdInfo.getOrderStatus() == 0 || currentOrdInfo.getOrderStatus() == 1 ||  
				currentOrdInfo.getOrderStatus() == 2||currentOrdInfo.getOrderStatus() == 11||currentOrdInfo.getOrderStatus() == 12){
			viewHolder.cancelOrderButton.setVisibility(View.VISIBLE);
			viewHolder.cancelOrderButton.setOnClickListener(new CancelOrderClickListener(this, position));
			
		}else{
			viewHolder.cancelOrderButton.setVisibility(View.GONE);
		}
		if(currentOrdInfo.getOrderStatus() == 11){//显示买家确认订单按钮
			if(isWeb == 1){
				viewHolder.confirmOrderButton.setVisibility(View.VISIBLE);
				viewHolder.confirmOrderButton.setOnClickListener(new ConfirmOrderClickListener(this, position));
			}
			
		}else{
			viewHolder.confirmOrderButton.setVisibility(View.GONE);
		}
		// The apply-fund listener is attached whenever the status is 12, even when isWeb keeps the
		// button hidden.
		if(currentOrdInfo.getOrderStatus() == 12){//确认付款按钮
			if(isWeb == 1){
				viewHolder.confirmPayButton.setVisibility(View.VISIBLE);
			}else{
				viewHolder.confirmPayButton.setVisibility(View.GONE);
			}
			viewHolder.confirmPayButton.setOnClickListener(new ApplyFundClickListener(this, position));
		}else{
			viewHolder.confirmPayButton.setVisibility(View.GONE);
		}
		// These three listeners are attached on every row regardless of visibility, each bound to
		// the row's position.
		viewHolder.orderDetailButton.setOnClickListener(new OrderDetailClickListener(this, position));
		viewHolder.orderIdText.setOnClickListener(new OrderDetailIntentClickListener(this, position));
		viewHolder.contractButton.setOnClickListener(new OrderContractClickListener(this, position));
		//进行按钮显示处理end
		if(currentOrdInfo.getOrderListProductAdapter() == null){
			// Created once per order and kept on the order, so scrolling back to it reuses the
			// same product adapter instead of rebuilding it.
			currentOrdInfo.setOrderListProductAdapter(new OrderListProductAdapter(context,currentOrdInfo.getOrderDetailInfo(),currentOrdInfo.getOrderType()));
		}
		viewHolder.productListView.setAdapter(currentOrdInfo.getOrderListProductAdapter());
		viewHolder.productListView.setOnItemClickListener(new ProductItemSelectListener(this));
		
		viewHolder.orderIdText.setText(""+currentOrdInfo.getOrderId());
		viewHolder.orderStatusText.setText(currentOrdInfo.getOrderStatusDesc());
		viewHolder.salerText.setText(currentOrdInfo.getCompanyName());
		//计算总价
		List<OrderDetailInfo> detailList = currentOrdInfo.getOrderDetailInfo();
		Float currentPrice = 0.0f;
		for(int i = 0;i < detailList.size();i++){
			OrderDetailInfo tempInfo = detailList.get(i);
			float price = tempInfo.getPrice();
			
			currentPrice = currentPrice + tempInfo.getQuantity() * price;
		}
		// The displayed total is the order's own total price, formatted by NumberFormatUtil.
		viewHolder.orderTotalText.setText(""+NumberFormatUtil.formatFloat(currentOrdInfo.getTotalPrice()));
		viewHolder.orderDateText.setText(currentOrdInfo.getCreateTime());
		
		//显示立即支付按钮
		if(currentOrdInfo.isShowPay() && isWeb == 1){
			// Reached only for mall orders flagged to show pay; this listener receives the order
			// object rather than a position.
			viewHolder.operationTipText.setVisibility(View.GONE);
			viewHolder.payButton.setVisibility(View.VISIBLE);
			viewHolder.payButton.setOnClickListener(new PayClickListener(this, currentOrdInfo));
		}else{
			viewHolder.payButton.setVisibility(View.GONE);//隐藏当前按钮
		}
		
		//主动收货确认
		if(currentOrdInfo.isShowConfirmReceiveGoods() && isWeb == 1){
			// Shown only for mall orders flagged for receive confirmation; the listener carries
			// the position so the callback can look the order up.
			viewHolder.confirmReceiveGoodsButton.setVisibility(View.VISIBLE);//显示当前按钮
			viewHolder.confirmReceiveGoodsButton.setOnClickListener(new ReceiveConfirmClickListener(this, position));
		}else{
			viewHolder.confirmReceiveGoodsButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Position of the order that an in-flight request concerns; the callbacks read it to name and
	 * broadcast that order, so it must refer to that order when the response arrives.
	 */
	int currentPosition;

	@Override
	public void onPreExecute(ApiRequest request) {
		
	}

	@Override
	public void onVolleyFail(ApiRequest request, VolleyError error) {
		// Request ID 0 is the cancel request and 4 the receive confirmation; a failure for any
		// other ID shows nothing.
		if(request.requestId == 0){
			CustomToast.show(context, "订单" + dataSourcesInfos.get(currentPosition).getOrderId()+"取消失败", Toast.LENGTH_SHORT);
		}
		if(request.requestId == 4){
			CustomToast.show(context, "订单" + dataSourcesInfos.get(currentPosition).getOrderId()+"确认收货失败", Toast.LENGTH_SHORT);
		}
		
	}

	@Override
	public void onVolleySuccess(ApiRequest request, String response) {
		// A cancel counts as successful only with status 1; otherwise the server message is shown.
		if(request.requestId == 0){//取消订单
			try {
				JsonResult jr = JsonParser.parseResult(response);
				if(jr.getStatus() == 1){
					CustomToast.show(context, "订单" + dataSourcesInfos.get(currentPosition).getOrderId()+"取消成功", Toast.LENGTH_SHORT);
					//反馈状态给出取消订单业务逻辑 
					Intent intent = new Intent("android.intent.action.ConfirmOrderBySaler");
					// The order ID is sent as the OrderId extra, so any receiver registered for
					// this action learns which order changed.
					intent.putExtra("OrderId", dataSourcesInfos.get(currentPosition).getOrderId());
					context.sendBroadcast(intent);
				}else{
					CustomToast.show(context, jr.getMessage(), Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				// A response that cannot be parsed is only logged, and no toast is shown.
				e.printStackTrace();
			}
		}
		
		if(request.requestId == 4){//确认收货
			try {
				JsonResult jr = JsonParser.parseResult(response);
				// Unlike cancel, a successful receive confirmation shows no toast; it only sends
				// the same broadcast action with this order's ID.
				if(jr.getStatus() == 1){
					//反馈确认收货结果
					Intent intent = new Intent("android.intent.action.ConfirmOrderBySaler");
					intent.putExtra("OrderId", dataSourcesInfos.get(currentPosition).getOrderId());
					context.sendBroadcast(intent);
				}else{
					CustomToast.show(context, jr.getMessage(), Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
}
