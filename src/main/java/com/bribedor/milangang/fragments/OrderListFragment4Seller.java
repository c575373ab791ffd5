/*
 * Shows a seller's paged order list, filtered by the type given at construction, in a
 * pull-to-refresh list. Every load goes through loadOrders, which the loading flag limits to one
 * request at a time. Responses arrive in onRequestSuccess or onRequestFailed, where request id 0
 * replaces the list and id 1 appends to it. OrderListRefreshListener and RetryRefreshListener
 * start those loads, and the success handler advances pageIndex and sets the pull modes and the
 * empty view to match what is loaded.
 */
package com.bribedor.milangang.fragments;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.Models.SellerOrder.OrderItem4seller;
import com.bribedor.milangang.Models.SellerOrder.OrderListResult4Seller;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.OrderListAdapter4seller;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.results.ResultView_ICONTT;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商家端订单列表 Fragment
 */
public final class OrderListFragment4Seller extends BaseFragment {

	private OrderListResult4Seller orderListResult;
	private List<OrderItem4seller> orderItems;
	private OrderListAdapter4seller orderAdapter;
	private int pageSize = 10;
	/**
	 * Next page to ask for; after each non-empty load it is one past the page just shown, e.g. a
	 * refresh sets it to 1 and then to 2.
	 */
	int pageIndex = 1;
	/**
	 * Becomes false once an append returns no items, which stops pull-up loads until a refresh
	 * with items sets it back.
	 */
	boolean hasMore = true;
	/**
	 * Set by loadOrders and cleared only in the callbacks for request ids 0 and 1, so a call made
	 * while it is set is dropped.
	 */
	boolean loading = false;
	PullToRefreshListView listView;
	ILoadingLayout loadingLayout;
	ResultView_ICONTT resultView;
	private int type;
	public OrderListFragment4Seller(int type) {
		super();
		this.type = type;
	}
	@Override
	protected void initData() {
		this.layoutId = R.layout.act_orderlist4seller;
	}
	/**
	 * showLoading and requestId are forwarded to ApiRequests.getSellOrderList together with the
	 * page number.
	 */
	void loadOrders(int showLoading, int requestId, int page){
		if(!loading){
			loading = true;
			resultView.dismiss();
			ApiRequests.getSellOrderList(type, pageSize, page, this, requestId, showLoading);
		}
	}

	/**
	 * 用订单详情更新列表中订单号相同的订单
	 */
	public void updateOrderItem(OD_Result result){
		// Linear search for the first item whose order id matches; orderItems must already exist,
		// and only initEvents creates it.
		OrderItem4seller o = null;
		for (int i = 0; i < orderItems.size(); i++) {
			if(orderItems.get(i).getOrderId() == result.getOrderBaseInfo().getOrderId()){
				o = orderItems.get(i);
				break;
			}
		}
		// With no match the list is left unchanged; otherwise the item is updated in place and the
		// adapter redraws.
		if(o != null){
			result.changeToOrderItem4seller(o);
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		switch (request.requestId) {
			case 0:
			case 1:
				// Cleared before parsing, so a parse failure below still leaves the fragment free
				// to load again.
				loading = false;
				listView.onRefreshComplete();

				try {
					orderListResult = JsonParser.fromJson(result.getData(),OrderListResult4Seller.class);
					if(request.requestId == 0){
						// 刷新列表
						if(orderListResult != null && orderListResult.getItems() != null && orderListResult.getItems().size() > 0){
							// Reached only for a non-empty refresh; an empty refresh leaves the
							// old list, pageIndex and hasMore untouched.
							orderItems.clear();
							pageIndex = 1;
							orderItems.addAll(orderListResult.getItems());
							orderAdapter.notifyDataSetChanged();
							hasMore = true;
							pageIndex ++;
						}
					}else{
						// 下一页
						if(orderListResult != null && orderListResult.getItems() != null && orderListResult.getItems().size() > 0){
							orderItems.addAll(orderListResult.getItems());
							orderAdapter.notifyDataSetChanged();
							hasMore = true;
							pageIndex ++;
						}else{
							hasMore = false;
							// pageIndex is still 1 only if no page with items has loaded yet, so
							// the no-more toast appears only after at least one page is shown.
							if(pageIndex != 1){
								CustomToast.show(activity, "没有更多数据了...", Toast.LENGTH_LONG);
							}
						}
					}

					if(hasMore){
						listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
					}else{
						listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
					}

					// An empty list overrides the mode set above: pulling is disabled and the
					// no-order view is shown instead.
					if(orderItems.size() == 0){
						listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
						resultView.show(R.drawable.noorder, getStringById(R.string.order_noorder_t1), getStringById(R.string.order_noorder_t2), null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// On a parse failure, items already loaded stay visible; only an empty list
					// switches to the no-order view.
					if(orderItems.size() == 0){
						listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
						resultView.show(R.drawable.noorder, getStringById(R.string.order_noorder_t1), getStringById(R.string.order_noorder_t2), null);
					}
				}

				break;
		}
	}
	@Override
	public void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		switch (request.requestId) {

			case 0:
			case 1:
				loading = false;
				listView.onRefreshComplete();
				// A failure with items on screen keeps them and shows nothing; with an empty list
				// it shows a retry view wired to RetryRefreshListener.
				if(orderItems.size() <= 0){
					listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
					resultView.show(R.drawable.loadingerr, getStringById(R.string.loadingagain), "", new RetryRefreshListener(this));
				}
				break;
		}
	}

	@Override
	protected void initView() {
		listView = (PullToRefreshListView)this.findViewById(R.id.lv_orderlist);
		// Proxy for the pull-up end only, so the three labels below change the bottom loader and
		// not the pull-down header.
		loadingLayout = listView.getLoadingLayoutProxy(false, true);
		loadingLayout.setRefreshingLabel("加载中");
		loadingLayout.setReleaseLabel("松手开始加载");
		loadingLayout.setPullLabel("向上滑动继续加载");

		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new OrderListRefreshListener(this));

		resultView = new ResultView_ICONTT(activity, (RelativeLayout)this.findViewById(R.id.rlt_pp));

		initLoadingView();
	}

	@Override
	protected void initEvents() {
		// Only positive types load, and for unauthorized users types 4 and 5 are skipped too,
		// leaving orderItems and the adapter unset.
		if(type > 0){
			if(User.getInstanse().isIsUnautherizedUser() && (type == 4 || type == 5)){
				return ;
			}
			orderItems = new ArrayList<OrderItem4seller>();
			orderAdapter = new OrderListAdapter4seller(activity, orderItems);
			listView.setAdapter(orderAdapter);
			// The first load shows the loading indicator and uses request id 0, replacing the list
			// with page pageIndex, which is 1 here.
			loadOrders(1, 0, pageIndex);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


}
