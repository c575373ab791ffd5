/*
 * Lists a product's comments page by page. initView reads the "pid" extra, asks for the first page
 * through loadPage and attaches the list adapter. onRequestSuccess appends each non-empty page to
 * comments, advances pageIndex and adds a FootView footer once a page holds more than 15 rows. An
 * empty page ends paging, removes the footer and, if nothing was ever loaded, shows the no-comment
 * message. loading and hasMore are the shared paging flags.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.ListView;

import com.bribedor.milangang.Models.CommentModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.FootView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商品评论列表 相关参数 商品id 列表 一次加载20个，如果大于15个，就添加底部视图
 */
public class Act_Comment extends Act_TitleBack {

	CommentListAdapter adapter;
	ListView listView;
	FootView footView;
	
	int productId;			// 商品id
	int pageSize = 20;		//分页大小
	int pageIndex = 1;
	/**
	 * Set by loadPage and cleared by the failure callback or by a success with request id 14.
	 */
	boolean loading = false;
	
	/**
	 * 是否还有更多的数据
	 */
	boolean hasMore = true;
	
	/**
	 * Grows by whole pages through addAll.
	 */
	List<CommentModel.Comment> comments = new ArrayList<CommentModel.Comment>();
	
	@Override
	public final void initView() {
		setContentView(R.layout.act_comments);
		setTitle(R.string.title_comment);

		//初始化loading
		initLoadingView(R.layout.loading);
		
		this.productId = getIntent().getIntExtra("pid", 0);

		// 初始化缺省视图
		initResultView(R.id.rlt_pp);
		
		// 初始化listView
		this.listView = (ListView) this.findViewById(R.id.listview); 
		loadPage(1);
		
		// 初始化适配器
		adapter = new CommentListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
	}
	
	/**
	 * Requests page pageIndex with pageSize rows, showing the loading view when showProgress is
	 * 1; the request always carries id 14.
	 */
	final void loadPage(int showProgress){
		
			loading = true;
			ApiRequests.getItemComments(productId, pageIndex, pageSize, this, this,
					showProgress);	
	}

	@Override
	public final void initData(Bundle savedInstanceState) {

	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		// Responses with any other request id are ignored completely, and loading stays set.
		if (request.requestId == 14) //评论列表请求id
		{
			this.loading = false;
			try {
				CommentModel data = JsonParser.fromJson( result.getData(),CommentModel.class);

				// A null payload returns with loading already cleared but pageIndex unchanged, so
				// the next request asks for the same page again.
				if (data == null || data.getItems() == null)
					return;
				if (data.getItems().size() == 0) {
					this.hasMore = false;
					if (footView != null) {
						listView.removeFooterView(footView.rltpp);
						footView = null;
					}
					if (comments.size() == 0) {
						showResult("该商品暂无评价");
					}
				} else {
					this.comments.addAll(data.getItems());
					
					// The footer appears only after a page larger than 15 rows: a full page of 20
					// adds it, a page of 12 does not.
					if (data.getItems().size() > 15) {
						if (footView == null) {
							footView = new FootView(this);
							listView.addFooterView(footView.rltpp);
							// The adapter is set again after adding the footer, because on older
							// Android versions a ListView only shows footers that were added
							// before setAdapter.
							listView.setAdapter(adapter);
						}
					}
					// pageIndex advances only on a non-empty page, so an empty reply leaves it
					// pointing past the last page that had data.
					pageIndex++;
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		// A failed page frees the next page request.
		this.loading = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
