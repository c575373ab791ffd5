/*
 * Shows the user's followed products as a paged list. loadPage sends a collection request of kind
 * 1 for pageIndex, guarded by loading so a second call while one is running does nothing. Replies
 * with id 4 append products and advance pageIndex. refresh() loads the next page while more
 * remain, and a failure or an empty page stops further loading.
 */
package com.bribedor.milangang.fragments;

import android.widget.ListView;

import com.bribedor.milangang.Models.ProductSearchResult;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.ProductAdapter;
import com.bribedor.milangang.adapters.Refreshable;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.FootView;

import org.json.JSONException;

public final class ProductListFragment extends BaseFragment implements Refreshable {

	@Override
	protected final void initData() {
		layoutId = R.layout.singlelistview;
	}
	ListView listView;
	ProductAdapter adapter;
	ProductSearchResult result;
	int pageSize = 20;
	/**
	 * Page to request next; starts at 1 and rises by one only after a page with items.
	 */
	int pageIndex = 1;
	boolean loading = false;
	/**
	 * Cleared by an empty page or a failed request, after which refresh() sends nothing.
	 */
	boolean hasMore = true;
	/**
	 * pageAction is passed on with the request: 1 for the first load, 0 for later pages.
	 */
	private void loadPage(int pageAction){
		if(!loading){
			loading = true;
			ApiRequests.getMyCollection(1, pageIndex, pageSize, this, this, pageAction);
		}		
	}
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult jsonResult) {
		// 解析数据
		loading = false;
		// Only request 4, the collection page, is parsed; loading was already cleared for any
		// reply.
		if (request.requestId == 4) {
			try {
				result = JsonParser.fromJson(jsonResult.getData(),
						ProductSearchResult.class);
				// A missing result or item list removes the footer but leaves hasMore unchanged.
				if (result == null || result.getProductItems() == null) {
					if (footView != null) {
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
					if (adapter.products.size() == 0) {
						resultController.show("您尚未关注过任何商品。");
					}
					
				} else if (result.getProductItems().size() == 0) {
					hasMore = false;
					if (footView != null) {
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
					if (adapter.products.size() == 0) {
						resultController.show("您尚未关注过任何商品。");
					}
					
				} else {
					hasMore = true;
					adapter.products.addAll(result.getProductItems());
					pageIndex++;
					// The non-selectable footer is added once more than pageSize - 5 products are
					// shown; e.g. a first page of 20 gives 20 > 15.
					if (adapter.products.size() > pageSize - 5 && footView == null) {
						footView = new FootView(activity);
						listView.addFooterView(footView.rltpp, null, false);
					}
					adapter.notifyDataSetChanged();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The base handler runs after the list has been updated.
		super.onRequestSuccess(request, jsonResult);
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult jsonResult) {
		 super.onRequestFailed(request, jsonResult);
		 loading = false;
		 // Any failure stops paging; with nothing shown, a null result gives the default view,
		 // otherwise the empty-list message.
		 hasMore = false;
		 if (request.requestId == 4) {
			 if (adapter.products.size() == 0) {
				 if( jsonResult == null)
					 resultController.showDefault(true);
				 else
					 resultController.show("您尚未关注过任何商品。");
			 }
		 }
	}

	@Override
	protected final void initView() {
		listView = (ListView) findViewById(R.id.lv);
		initResultView();
		initLoadingView();
		adapter = new ProductAdapter(activity, this);
		listView.setAdapter(adapter);
		loadPage(1);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	@Override
	protected final void initEvents() {
	}

	FootView footView;

	@Override
	public final void refresh() {
		if(!loading && hasMore)
			loadPage(0);
	}
}
