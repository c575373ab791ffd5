/*
 * Shows a paged list of orders of one type and source, and keeps single rows in step with their
 * server state. initEvents sends the first page request and wires the adapter over the shared
 * orders list. Each page reply is appended, and the loading flag keeps d() and the footer from
 * sending another page until a reply or failure arrives. The next page comes from d() or a footer
 * click, both asking for pageIndex + 1 while that does not exceed the page count. refreshOrder
 * fetches one order's detail and patches the matching row in place.
 */
package com.bribedor.milangang.fragments;

import android.widget.ListView;

import com.c.a.a.a_2;
import com.c.a.a.b_2;
import com.bribedor.milangang.Models.MOrderDetail;
import com.bribedor.milangang.Models.MOrderInfo;
import com.bribedor.milangang.Models.PagedList;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.OrderListAdapter;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.FootView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class OrderListFragment extends BaseFragment implements b_2 {

	private ListView listView;
	private OrderListAdapter adapter;
	private List<MOrderInfo> orders;
	/**
	 * The last parsed page; its index and total drive the next-page request. It stays null until
	 * the first page arrives, which d() checks.
	 */
	PagedList<MOrderInfo> pagedList;
	private a_2 scrollListener;

	int orderType;
	int orderSource;

	int pageSize;

	private boolean hasMore = true;
	/**
	 * Set before each next-page request and cleared by any reply or failure to request 0.
	 */
	boolean loading = false;

	public OrderListFragment(int orderType, int orderSource) {
		this.orderType = orderType;
		this.orderSource = orderSource;
		// Every page request uses this size of 20.
		pageSize = 20;
	}

	@Override
	protected final void initData() {
		this.layoutId = R.layout.act_orderlist;
	}

	/**
	 * Requests one order's detail as request 1; the reply updates that order's status fields in
	 * the list without reloading pages.
	 */
	public final void refreshOrder(long orderId) {
		ApiRequests.getOrderDetail(orderId, orderSource, this, 1, this);
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult jsonResult) {
		super.onRequestSuccess(request, jsonResult);
		if (request.requestId == 0)
			loading = false;
		// Request 0 is a page of orders; its items are appended to orders, which the adapter
		// reads, so one notify redraws them.
		if (request.requestId == 0 && jsonResult.getData() != null)
			try {
				pagedList = JsonParser.fromJson(jsonResult.getData(),
						new OrderPageTypeToken(this).getType());
				if (pagedList != null) {
					if (pagedList.getItems() != null
							&& pagedList.getItems().size() > 0) {
						orders.addAll(pagedList.getItems());
						adapter.notifyDataSetChanged();
					}
					// 总页数，不足一页的余数也算一页
					int pageCount = (pagedList.getTotal() + pagedList.getPageSize() - 1)
							/ pagedList.getPageSize();
					// For example a total of 45 with page size 20 gives (45 + 19) / 20 = 3 pages;
					// hasMore stays true while pageIndex is 1 or 2, and one page alone gives
					// false.
					if (pageCount > 1 && pagedList.getPageIndex() < pageCount)
						hasMore = true;
					else
						hasMore = false;
				// Adds a clickable load-more footer only when none is shown yet; its listener
				// keeps the page count computed here.
				if (hasMore && listView.getFooterViewsCount() == 0) {
					footView = new FootView(activity);
					footView.rltpp.setOnClickListener(new LoadMoreClickListener(this, pageCount));
					listView.addFooterView(footView.rltpp);
				}
					// Once the last page is loaded, e.g. page 3 of 3 since 3 + 1 > 3, the footer
					// is removed and footView cleared so it is not removed twice.
					if (pagedList.getPageIndex() + 1 > pageCount
							&& listView.getFooterViewsCount() > 0
							&& footView != null) {
						listView.setAdapter(adapter);
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
				}
				// An empty list after parsing shows the no-data text in the result view.
				if(orders.size()==0){
					resultController.show("暂无数据。 ");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		else if (request.requestId == 1) {
			try {
				MOrderDetail model = JsonParser.fromJson(
						jsonResult.getData(), MOrderDetail.class);
				int orderStatus = model.getOrderInfo().getOrderStatus();
				String orderStatusDesc = model.getOrderInfo()
						.getOrderStatusDesc();
				boolean showConfirmReceiveGoods = model.getOrderInfo()
						.isShowConfirmReceiveGoods();
				boolean showPay = model.getOrderInfo().isShowPay();
				int size = orders.size();
				// Only the first order with the same id is updated, then the loop stops.
				for (int i = 0; i < size; i++) {
					MOrderInfo aOrder = orders.get(i);
					if (aOrder.getOrderId() == model.getOrderInfo()
							.getOrderId()) {
						aOrder.setOrderStatus(orderStatus);
						aOrder.setOrderStatusDesc(orderStatusDesc);
						aOrder.setShowConfirmReceiveGoods(showConfirmReceiveGoods);
						aOrder.setShowPay(showPay);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void initView() {
		listView = (ListView) findViewById(R.id.lv_orderlist);
		initResultView();
		initLoadingView();
	}

	/**
	 * Load-more footer; non-null only while the list shows it.
	 */
	private FootView footView;

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult jsonResult) {
		super.onRequestFailed(request, jsonResult);
		// A failed page request frees the loading flag; with no orders shown, a null result shows
		// the default result view, otherwise the no-data text.
		if (request.requestId == 0) {
			loading = false;
			if (orders.size() == 0) {
				if(jsonResult == null)
					resultController.showDefault(true);
				else
					resultController.show("暂无数据。 ");
			}
		}
	}

	@Override
	protected final void initEvents() {
		// Nothing is loaded for an orderType of zero or less; unauthorized users get a notice
		// instead of types 4 and 5.
		if (orderType > 0) {
			if (User.getInstanse().isIsUnautherizedUser()
					&& (orderType == 4 || orderType == 5)) {
				resultController.show("未认证用户不支持此订单类型");
			} else {
				ApiRequests.getOrderList(orderType, orderSource, 1,
						pageSize, this);
				// orders and adapter are created only in this branch, and the reply handlers use
				// both.
				orders = new ArrayList<MOrderInfo>();
				adapter = new OrderListAdapter(activity, orders,
						orderSource);
				listView.setAdapter(adapter);
				scrollListener = new a_2(this);
				listView.setOnScrollListener(scrollListener);
			}
		}
	}

	@Override
	public final void d() {
		// Nothing to page before the first page, nor while a page is on its way.
		if (pagedList == null || loading)
			return;
		int pageCount = (pagedList.getTotal() + pagedList.getPageSize() - 1)
				/ pagedList.getPageSize();
		if (pagedList.getPageIndex() + 1 <= pageCount) {
			loading = true;
			ApiRequests.getOrderList(orderType, orderSource,
					pagedList.getPageIndex() + 1, pageSize, this);
		}
	}
}
