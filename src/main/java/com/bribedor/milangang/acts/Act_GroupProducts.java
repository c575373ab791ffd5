/*
 * Shows a paged grid of products in one group. start() packs the group id and name into the
 * intent, and initView reads them, wires three sort tabs and the grid, then calls loadMore for the
 * first page. loadMore asks for the next page only when hasMore is set and no request is in
 * flight. The callbacks append rows to the adapter, advance pageIndex, clear loading and show the
 * empty message when the adapter still holds nothing. refresh from Refreshable pages forward the
 * same way.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bribedor.milangang.Models.Product4Group;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.ProductGroupAdapter;
import com.bribedor.milangang.adapters.Refreshable;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;

import org.json.JSONException;

/**
 * 商品分组列表
 */
public class Act_GroupProducts extends Act_TitleBack implements Refreshable {

	Product4Group productGroup;
	GridView gridView;

	// 当前分组
	int groupId;
	String groupName;

    ProductGroupAdapter adapter;
	RadioButton sortTab1;
	RadioButton sortTab2;
	RadioButton sortTab3;
	LinearLayout indicatorLayout;

	// 排序类型
	int sortType;	
	/**
	 * One-based number of the next page to request.
	 */
	int pageIndex = 1;

	// 每页的个数
	int pageSize = 20;
	/**
	 * True from the moment loadMore sends a request until either callback finishes.
	 */
	boolean loading = false;
	/**
	 * Cleared by the first empty page; after that loadMore sends nothing.
	 */
	boolean hasMore = true;
	
	/**
	 * @param gid 商品分组id
	 * @param groupName 分组名称
	 */
	public static void start(Context context, int gid, String groupName) {
		// The extra keys must match the ones initView reads; a missing group id reads as 0 and
		// closes the screen.
		Intent starter = new Intent(context, Act_GroupProducts.class);
		starter.putExtra("groupId", gid);
		starter.putExtra("groupName", groupName);
		context.startActivity(starter);
	}

	@Override
	public final void initView() {
		// 设置视图
		setContentView(R.layout.groupproducts);
		// 初始化缺省视图
		initNoResultView();
		// 初始化loading视图
		initLoadingView(R.layout.loading);

		this.groupId = getIntent().getIntExtra("groupId", 0);
		// A group id of 0 closes the screen with a toast, and the rest of the setup and the first
		// load do not run.
		if (this.groupId == 0) {
			CustomToast.show(this.getApplicationContext(), "分组id为0，可能分组已被取消",
					Toast.LENGTH_LONG);
			finish();
			return;
		}

		indicatorLayout = (LinearLayout) this.findViewById(R.id.lltline1);
		sortTab1 = (RadioButton) findViewById(R.id.btn_sort1);
		sortTab2 = (RadioButton) findViewById(R.id.btn_sort2);
		sortTab3 = (RadioButton) findViewById(R.id.btn_sort3);
		// Each tab listener gets its index 0 to 2, the same units slideIndicator takes.
		sortTab1.setOnClickListener(new GroupProductsTabClickListener(this, 0));
		sortTab2.setOnClickListener(new GroupProductsTabClickListener(this, 1));
		sortTab3.setOnClickListener(new GroupProductsTabClickListener(this, 2));

		groupName = getIntent().getStringExtra("groupName");
		this.setTitleText(groupName);
		gridView = (GridView) findViewById(R.id.gridview);
		
		// 初始化适配器
		adapter = new ProductGroupAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GroupProductsItemClickListener(this));
		
		loadMore();
	}

	/**
	 * With RELATIVE_TO_SELF, the tab indices move the indicator in multiples of its own width.
	 * Going from tab 0 to tab 2 shifts it by two widths over 300 ms, and setFillAfter keeps it at
	 * the end position.
	 */
	final void slideIndicator(int fromTab, int toTab) {
		float from =fromTab;
		float to =toTab;
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, from,
				Animation.RELATIVE_TO_SELF, to,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		
		// 150 ms per tab crossed; moving to the same tab gives a zero duration.
		animation.setDuration(Math.abs((toTab - fromTab) * 150));
		animation.setFillAfter(true);
		indicatorLayout.startAnimation(animation);
	}
	
	@Override
	public final void initData(Bundle savedInstanceState) {
	
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		// The empty message appears only when nothing has been loaded, so a failed later page
		// leaves the grid as it is.
		if (this.adapter.datas.size() == 0) {
			showResult("暂无商品信息。");
		}
		loading = false;
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}
	
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result); 
		try {
			//处理商品列表
			productGroup = JsonParser.fromJson(result.getData(), Product4Group.class);
			// pageIndex advances even for an empty page, but that page also clears hasMore, which
			// stops further loads.
			if(productGroup !=null && productGroup.getProducts()!=null &&productGroup.getProducts().getItems()!=null){
				adapter.addDatas(productGroup.getProducts().getItems());
				pageIndex++;
				if(productGroup.getProducts().getItems().size()==0)
					hasMore=false;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Also runs after a JSONException or a null model, so a bad first reply still shows the
		// empty message.
		if (this.adapter.datas.size() == 0) {
			showResult("暂无商品信息。");
		}
		loading = false;
	}
	
	final void loadMore() {
		// Drops the previous response before any new request is sent.
		this.productGroup = null;	
		// The result view is hidden even when the guard below skips the request.
		hideResult();
		if (this.hasMore && !loading) {
			loading = true;
			ApiRequests.getProductGroupModel(this.groupId, sortType, pageIndex,pageSize, this,this);
		}
	}

	@Override
	public void refresh() {
		// Refreshable callers get the next page, not a reload from page 1.
		loadMore();
	}
}
