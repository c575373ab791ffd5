/*
 * Shows the seller's refund list page by page in a pull-to-refresh list. loadOrders sends one
 * request at a time, guarded by the loading flag. Request id 0 replaces the list from the first
 * page, and id 1 appends the next page. Each response advances pageIndex, sets hasMore and picks
 * the pull mode; an empty list disables pulling and shows an empty or retry view. updateTKItem
 * copies a refund detail back into its matching row.
 */
package com.bribedor.milangang.fragments;

import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bribedor.milangang.Models.SellerOrder.TuiKuanDetail;
import com.bribedor.milangang.Models.SellerOrder.TuiKuanResult;
import com.bribedor.milangang.Models.SellerOrder.TuiKuanResult.TuiKuanItem;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.results.ResultView_ICONTT;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class TuiKuanFragment4Seller extends BaseFragment {
	TuiKuanResult result;
	PullToRefreshListView listView;
	ILoadingLayout loadingLayout;
	private int pageSize = 10;
	/**
	 * The next page to request: 1 before anything loads, 2 after the first page arrives.
	 */
	int pageIndex = 1;
	/**
	 * Decides the pull mode after each response: BOTH while more pages may exist, otherwise
	 * pull-from-start only.
	 */
	boolean hasMore = false;
	boolean loading = false;

	List<TuiKuanItem> items = new ArrayList<TuiKuanItem>();
	TuiKuanAdapter adapter;// 适配器
	ResultView_ICONTT resultView;

	@Override
	protected final void initData() {
		layoutId = R.layout.act_orderlist4seller;
	}

	@Override
	protected final void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_orderlist);
		// Only the end (bottom) loading layout gets these labels, since the list starts in
		// pull-from-end mode.
		loadingLayout = listView.getLoadingLayoutProxy(false, true);
		loadingLayout.setRefreshingLabel("加载中");
		loadingLayout.setReleaseLabel("松手开始加载");
		loadingLayout.setPullLabel("向上滑动继续加载");
		// 设置滑动刷新模式
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new TuiKuanPullRefreshListener(this));
		resultView = new ResultView_ICONTT(activity,
				(RelativeLayout) findViewById(R.id.rlt_pp));
		initLoadingView();
	}

	@Override
	protected final void initEvents() {
		adapter = new TuiKuanAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TuiKuanItemClickListener(this));
		
		// The first load uses id 1, the append path, so it simply adds page 1 to the still-empty
		// list.
		loadOrders(1, pageIndex, 1);
	}

	final void loadOrders(int showLoading, final int currentPage,
			int requestId) {
		// A call made while a request is outstanding is dropped, not queued; only the id 0 and 1
		// branches of the callbacks clear the flag.
		if (loading) {
			return;
		}
		this.loading = true;
		resultView.dismiss();
		ApiRequests.getSellRefundList(currentPage, pageSize, this,
				requestId, this, showLoading);
	}

	/**
	 * 用退款单详情更新列表中编号相同的退款单
	 */
	public void updateTKItem(TuiKuanDetail detail) {
		for (TuiKuanItem item : items) {
			// Only the first item with the same ID is changed.
			if (item.getID() == detail.getID()) {
				detail.changeTKItem(item);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult data) {
		super.onRequestSuccess(request, data);
		if (request.requestId == 0 || request.requestId == 1) {
			this.loading = false;
			listView.onRefreshComplete();
			try {
				this.result = JsonParser.fromJson(data.getData(),
						TuiKuanResult.class);
				if (request.requestId == 0) {

					if (result != null && result.getItems() != null
							&& result.getItems().size() > 0) {
						this.items.clear();
						// Reset to 1 and then incremented to 2 below, so the next append asks for
						// page 2.
						this.pageIndex = 1;
						this.items.addAll(result.getItems());
						adapter.notifyDataSetChanged();
						this.pageIndex++;
						this.hasMore = true;
					}
				} else {

					if (result != null && result.getItems() != null
							&& result.getItems().size() > 0) {
						this.items.addAll(result.getItems());
						adapter.notifyDataSetChanged();
						this.pageIndex++;
						this.hasMore = true;
					} else {
						// An empty append page marks the end, so pulling from the end is turned
						// off below.
						this.hasMore = false;
					}
				}
				
				if (this.hasMore) {
					listView.setMode(Mode.BOTH);
				} else {
					listView.setMode(Mode.PULL_FROM_START);
				}

				// Checked after the mode choice, so an empty list overrides it with DISABLED.
				if (this.items.size() == 0) {
					listView.setMode(Mode.DISABLED);
					resultView.show(R.drawable.noorder,
							getStringById(R.string.order_noorder_t1),
							getStringById(R.string.order_noorder_t2), null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (this.items.size() == 0) {
					listView.setMode(Mode.DISABLED);
					resultView.show(R.drawable.noorder,
							getStringById(R.string.order_noorder_t1),
							getStringById(R.string.order_noorder_t2), null);
				}
			}

		}
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult data) {
		super.onRequestFailed(request, data);
		if (request.requestId == 0 || request.requestId == 1) {
			this.loading = false;
			listView.onRefreshComplete();
			// A failed page after items are shown leaves the list as it is; only an empty list
			// gets the retry view.
			if (this.items.size() == 0) {
				listView.setMode(Mode.DISABLED);
				resultView.show(R.drawable.loadingerr,
						getStringById(R.string.loadingagain), "",
						new TuiKuanRetryRefreshListener(this));
			}
		}
	}



}
