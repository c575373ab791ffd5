/*
 * Shows the first page of orders of one type in a plain list. initData reads the OrderType extra,
 * sets the matching title and requests the list. The raw JSON reply in onVolleySuccess is
 * unwrapped from Data and then Items, and bound to an OrderListAdapter.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.bribedor.milangang.Models.MOrderInfo;
import com.bribedor.milangang.Models.MiniOrderInfo;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.OrderListAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListActivity extends Act_TitleBack {

	private ListView listView;
	private OrderListAdapter adapter;
	private int orderType;

	@Override
	public final void initView() {
		setContentView(R.layout.act_orderlist);
		listView = (ListView) findViewById(R.id.lv_orderlist);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		orderType = bundle.getInt("OrderType");
		
		setTitle(orderType);
		
		ApiRequests.getOrderList(orderType, 1, 1, 5, this);
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with returned data is handled.
		if (requestCode == 1 && data != null) {
			Bundle bundle = data.getExtras();
			CustomToast.show(this, bundle.getString(""), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onVolleySuccess(ApiRequest request, String json) {
		Log.d("order", json);
		try {

			// Data holds an object whose Items member is the order array, so the reply is read in
			// two steps. A missing key or bad JSON is caught below and leaves the list without an
			// adapter.
			JSONObject jsonObject = new JSONObject(json);
			String data = jsonObject.getString("Data");
			JSONObject dataObject = new JSONObject(data);

			String itemsJson = dataObject.getString("Items");
			Log.d("order", itemsJson);
			// Date fields in the items must match yyyy-MM-dd HH:mm:ss for Gson to parse them.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			ArrayList<MOrderInfo> orders = gson.fromJson(itemsJson, new OrderListTypeToken(this).getType());

			Log.d("order", "数据" + orders.size());

			adapter = new OrderListAdapter(this, orders, 1);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Overrides Activity.setTitle(int), so the int is read as an order type rather than a string
	 * resource. Types 1, 2, 4 and 5 get list titles, and any other value gives an empty title.
	 */
	@Override
	public void setTitle(int orderType) {
		String title = "";
		if(orderType == 1){
			title = "普通订单列表";
		}	
		if(orderType == 2){
			title = "样品订单列表";
		}else if(orderType == 4){
			title = "分期订单列表";
		}else if(orderType == 5){
			title = "不等贷订单列表";
		}
		setTitleText(title);
	}

}
