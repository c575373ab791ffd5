/*
 * Shows the user's followed stores as a paged list. loadPage sends a collection request of kind 2
 * for pageIndex, guarded by loading; StoreListAdapter calls it when its last row is drawn. Replies
 * with id 4 append stores to the list the adapter reads and advance pageIndex. An empty page or a
 * failure clears hasMore and ends paging.
 */
package com.bribedor.milangang.fragments;

import android.widget.ListView;

import com.bribedor.milangang.Models.DianPu;
import com.bribedor.milangang.Models.DianPuSearchResult;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.BaseFragment;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.FootView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class StoreListFragment extends BaseFragment {

	@Override
	protected final void initData() {
		layoutId = R.layout.singlelistview;
	}

	ListView listView;
	FootView footView;
	DianPuSearchResult result;
	StoreListAdapter adapter;
	/**
	 * Shared with StoreListAdapter and StoreItemClickListener, which read rows from it by
	 * position.
	 */
	List<DianPu> stores = new ArrayList<DianPu>();
	
	int pageSize = 20;
	/**
	 * Next page to request; starts at 1 and rises only after a page with items.
	 */
	int pageIndex = 1;
	boolean loading = false;
	boolean hasMore = true;

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult jsonResult) {
		// 解析数据
		loading = false;
		// Only request 4, the collection page, is parsed; loading is cleared for every reply first
		// so the adapter can ask again.
		if (request.requestId == 4) {
			try {
				result = JsonParser.fromJson(jsonResult.getData(),
						DianPuSearchResult.class);
				// A missing result or item list removes the footer but leaves hasMore as it was.
				if (result == null || result.getItems() == null) {
					if (footView != null) {
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
					if (stores.size() == 0) {
						resultController.show("您尚未关注任何微商。");
					}
				} else if (result.getItems().size() == 0) {
					hasMore = false;
					if (footView != null) {
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
					if (stores.size() == 0) {
						resultController.show("您尚未关注任何微商。");
					}
				} else {
					hasMore = true;
					stores.addAll(result.getItems());
					pageIndex++;
					// The non-clickable footer is added once more than 15 stores (pageSize - 5)
					// are listed, e.g. after a full first page of 20.
					if (stores.size() > pageSize - 5 && footView == null) {
						footView = new FootView(activity);
						listView.addFooterView(footView.rltpp, null, false);
					}
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onRequestSuccess(request, jsonResult);
	}

	@Override
	protected final void initView() {
		listView = (ListView) findViewById(R.id.lv);
		initResultView();
		initLoadingView();
		adapter = new StoreListAdapter(this);
		listView.setAdapter(adapter);
		// The first page goes out with pageAction 1; later pages from the adapter use 0.
		loadPage(1);
		listView.setOnItemClickListener(new StoreItemClickListener(this));
		
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult jsonResult) {
		super.onRequestFailed(request, jsonResult);
		loading = false;
		// Any failure ends paging; with an empty list a null result shows the default view,
		// otherwise the no-stores text.
		hasMore = false;
		if (request.requestId == 4) {
			if (stores.size() == 0) {
				if(jsonResult == null)
					resultController.showDefault(true);
				else
					resultController.show("您尚未关注任何微商。");
			}
		}
	}

	@Override
	protected final void initEvents() {
	}

	/**
	 * Does nothing while a page is in flight, so repeated last-row draws send one request.
	 */
	final void loadPage(int pageAction) {
		if (!loading) {
			loading = true;
			ApiRequests.getMyCollection(2, pageIndex,
					pageSize, this, this, pageAction);
		}
	}
}
