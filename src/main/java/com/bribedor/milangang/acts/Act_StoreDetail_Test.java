/*
 * Shows one store's page: a header with banner, logo, name, type, a loan sign, a collect box and a
 * row of level icons, followed by a paged product list and a footer for company details or a
 * no-result tip. initView sends three requests together (a product page, store info and company
 * info). onRequestSuccess routes each reply by request id to the views it updates. Product paging
 * is shared state: loading blocks overlapping page requests, pageIndex grows after each non-empty
 * page, and hasMore stops refresh once an empty page arrives.
 */
package com.bribedor.milangang.acts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.CompanyInfo;
import com.bribedor.milangang.Models.ProductItem;
import com.bribedor.milangang.Models.ProductSearchResult;
import com.bribedor.milangang.Models.StoreInfo;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.ProductAdapter;
import com.bribedor.milangang.adapters.Refreshable;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.Dialog_Edit4Fcode;
import com.bribedor.milangang.views.MNetImageView;
import com.bribedor.milangang.views.ResultCtroller;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements Refreshable. refresh is the entry point for loading further product pages and does
 * nothing while a page is pending or after an empty page.
 */
public class Act_StoreDetail_Test extends Act_TitleBack implements
		Refreshable 
{
	MNetImageView bannerImage, iconImage;
	TextView nameText, typeText;
	ImageView loanSign;
	LinearLayout tradeLayout;
	RadioButton allProductsTab,storeTab,fcodeTab;
	RadioButton selectedTab;
	CheckBox collectCheckBox;
	ListView listView;
	View headerView, footerView;
	ProgressDialog progressDialog;
	LinearLayout infoLayout;
	TextView regTimeText, businessScopeText, regCapitalText, addressText, manageCertText, qualityCertText;
	Button shareButton;

	/**
	 * pageSize is sent with every page request. pageIndex is the next 1-based page to ask for and
	 * only grows after a page that returned items.
	 */
	int pageSize = 5, pageIndex = 1;
	/**
	 * loadProducts sets loading, and only a success or failure with request id 30 clears it.
	 * hasMore turns false on an empty page and back to true on a non-empty one.
	 */
	boolean loading = false, hasMore = true;
	/**
	 * Sent as the filter with each page request. When nothing has loaded, an empty keyword picks
	 * the no-products-published tip and a non-empty one the try-another-code tip.
	 */
	String keyword = "";
	List<ProductItem> productItems = new ArrayList<ProductItem>();
	ProductAdapter productAdapter;
	int sid;
	StoreInfo storeInfo;
	ProductSearchResult searchResult;
	/**
	 * Built on the first prepareFcodeDialog call and reused after that.
	 */
	Dialog_Edit4Fcode fcodeDialog;
	/**
	 * Filled from the company reply. showCompanyInfo replaces a null value with an empty
	 * CompanyInfo.
	 */
	CompanyInfo companyInfo;

	/**
	 * Starts WebAct_WeiStore with the store id, title and company name as the extras "sid",
	 * "title" and "cname".
	 */
	public static void openWeiStore(Context context, int sid, String title, String cname) 
	{
		Intent intent = new Intent(context, WebAct_WeiStore.class);
		intent.putExtra("sid", sid);
		intent.putExtra("title", title);
		intent.putExtra("cname", cname);
		context.startActivity(intent);
	}

	@Override
	public final void initView() 
	{
		setContentView(R.layout.companyhome_test);
		setTitleText("微商详情");
		progressDialog = new ProgressDialog(this);

		/* fill header view */
		headerView = LayoutInflater.from(this).inflate(
				R.layout.companyhome_testheader, null);
		bannerImage = (MNetImageView) headerView
				.findViewById(R.id.com_img_banner);
		iconImage = (MNetImageView) headerView.findViewById(R.id.com_img_icon);
		nameText = (TextView) headerView.findViewById(R.id.com_tv_name);
		typeText = (TextView) headerView.findViewById(R.id.com_tv_type);
		loanSign = (ImageView) headerView.findViewById(R.id.com_imgsign_daikuan);
		tradeLayout = (LinearLayout) headerView.findViewById(R.id.com_llt_jiaoyi);
		allProductsTab= (RadioButton) headerView.findViewById(R.id.com_rbtn_allproducts);
		storeTab= (RadioButton) headerView.findViewById(R.id.com_rbtn_store);
		fcodeTab=  (RadioButton) headerView.findViewById(R.id.com_rbtn_fcode);
		collectCheckBox= (CheckBox) headerView.findViewById(R.id.com_cb_collect);

		/* listview */
		listView= (ListView) findViewById(R.id.com_mlv);
		// Inflated without a parent and only attached to the list by showResult, so it stays off
		// screen until a no-result tip is shown.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.companyhome_testfooter, null);
		infoLayout= (LinearLayout) footerView.findViewById(R.id.com_llt_infos);

		RelativeLayout base = (RelativeLayout) footerView
				.findViewById(R.id.rlt_noresult);
		resultController = new ResultCtroller(this, this);
		resultController.setBase(base);

		regTimeText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_ctime);
		businessScopeText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_shows);
		regCapitalText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_money);
		addressText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_address);
		manageCertText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_managerenzheng);
		qualityCertText = (TextView) footerView.findViewById(R.id.com_sinfo_tv_qualityrenzheng);

		initLoadingView(R.layout.loading);

		// The header is added before setAdapter because older Android versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);
		productAdapter = new ProductAdapter(this, this);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new StoreProductItemClickListener(this));

		/* data */
		sid = getIntent().getIntExtra("sid", 0);
		allProductsTab.setOnClickListener(new StoreAllTabClickListener(this));
		fcodeTab.setOnClickListener(new StoreShowDialogClickListener(this));
		storeTab.setOnClickListener(new StoreInfoTabClickListener(this));

		selectedTab = allProductsTab;

		// The three requests go out together and may answer in any order, because each reply is
		// handled in its own id branch. sid is sent as a string and is 0 when the "sid" extra is
		// missing.
		showLoading();
		loadProducts(1);
		ApiRequests.getStore("" + sid, this, this);
		ApiRequests.getCompany("" + sid, this, this);

		shareButton = (Button) headerView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new StoreShareClickListener(this));
	}
	
	@Override
	public final void initData(Bundle savedInstanceState) {
	}
	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	/**
	 * Sends a page request only when none is in flight. hideResult runs first so an earlier
	 * no-result footer is cleared. pageIndex picks the page; showProgress is only passed on to the
	 * request.
	 */
	final void loadProducts(int showProgress)
	{
		if (loading == false)
		{
			hideResult();
			loading = true;
			ApiRequests.storeProducts("" + sid, keyword, pageIndex, pageSize, this,
					this, showProgress);
		}
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		if (request.requestId == 15) {
			// restore the previous collect state after a failed request
			collectCheckBox.setOnCheckedChangeListener(null);
			collectCheckBox.setChecked(!collectCheckBox.isChecked());
			collectCheckBox
					.setText(collectCheckBox.isChecked() ? "已收藏" : "收藏");
			collectCheckBox.setOnCheckedChangeListener(new FavoriteToggleListener(this));
		}
		// A failed product page frees the next page request.
		if (request.requestId == 30) {
			loading = false;
		}
		// Base failure handling runs after the local rollback, for every request id.
		super.onRequestFailed(request, result);
	}

	@Override
	public final void showResult(String tip) {
		// Each call attaches the footer with its info block hidden, so only the no-result area is
		// visible in it.
		super.showResult(tip);
		infoLayout.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
	}

	@Override
	public final void hideResult() {
		// Called by loadProducts before every page, even when the footer is not attached. Any
		// exception from removing it is ignored.
		super.hideResult();
		infoLayout.setVisibility(View.VISIBLE);
		try {
			listView.removeFooterView(footerView);
		} catch (Exception e) {
			
		}
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		// Cleared for the product page only, so store or company info cannot free a pending page.
		if (request.requestId == 30) {
			loading = false;
			try {
				Log.d("time", "3");
				// A null result or a null item list is handled like an empty page for the tip, but
				// it leaves hasMore and pageIndex unchanged.
				searchResult = JsonParser.fromJson(result.getData(),
						ProductSearchResult.class);

				if (searchResult != null && searchResult.getProductItems() != null)
				{
					// An empty page ends paging. The tip only appears when nothing was loaded
					// before, so an empty page after earlier items just stops refresh.
					if (searchResult.getProductItems().size() == 0)
					{
						hasMore = false;
						if (productAdapter.products.size() == 0) {
							if (TextUtils.isEmpty(keyword)) {
								showResult("该商家暂未发布商品。");
							} 
							else 
							{
								showResult("查无商品，请更换 特权码 再次查询。");
							}
						}
					} else 
					{
						// Example: at pageIndex 1, a page of 5 items is appended and pageIndex
						// becomes 2, so the next refresh asks for page 2.
						hasMore = true;
						productAdapter.products.addAll(searchResult.getProductItems());
						pageIndex++;
						productAdapter.notifyDataSetChanged();						
					}
				} 
				else 
				{
					if (productAdapter.products.size() == 0) 
					{
						if (TextUtils.isEmpty(keyword)) {
							showResult("该商家暂未发布商品。");
						} 
						else {
							showResult("查无商品，请更换 特权码 再次查询。");
						}
					}

				}
			} catch (JSONException e) {
				// loading was already cleared above, so a page that fails to parse does not block
				// later refreshes.
				e.printStackTrace();
			}
		} else if (request.requestId == 29) {
			try {
				storeInfo = JsonParser.fromJson(result.getData(),
						StoreInfo.class);
				if (storeInfo != null) 
				{
					// The loan sign shows for any HasSFPayAccount value other than 0.
					if (storeInfo.Store.HasSFPayAccount == 0)
					{
						loanSign.setVisibility(View.GONE);
					} 
					else loanSign.setVisibility(View.VISIBLE);

					if (storeInfo.IsMe)
					{
						collectCheckBox.setVisibility(View.GONE);
					}
					else{
						collectCheckBox.setVisibility(View.VISIBLE);
						// On the first store reply the check state is set before any listener is
						// attached, so this setChecked does not start a toggle.
						collectCheckBox.setChecked(storeInfo.IsCollect);
						collectCheckBox
								.setText(storeInfo.IsCollect ? "已收藏" : "收藏");
						collectCheckBox.setOnCheckedChangeListener(new FavoriteToggleListener(this));
					}

					bannerImage.setImageUrl(storeInfo.Store.StoreBannerUrl);
					iconImage.setImageUrl(storeInfo.Store.StoreLogoUrl);
					nameText.setText(storeInfo.Supplier.CompanyName);
					typeText.setText(storeInfo.Supplier.SupplierTypeName);

					// The row is cleared first so a repeated store reply does not stack icons.
					tradeLayout.removeAllViews();
					int businessLevel = storeInfo.Supplier.BusinessLevel;
					int iconRes;

					// the icon picks the tier, the count shows the step within it
					if (businessLevel > 10) 
					{
						iconRes = R.drawable.lv3;
					} 
					else if (businessLevel > 5) 
					{
						iconRes = R.drawable.lv2;
					} 
					else 
					{
						iconRes = R.drawable.lv1;
					}

					// Examples: level 7 gives lv2 and 7 % 5 = 2 icons. Level 10 gives lv2 and 0
					// mapped to 5 icons. Level 11 gives lv3 and 1 icon. Level 0 gives lv1 and 5
					// icons.
					int mod = businessLevel % 5;
					if (mod == 0) 
					{
						mod = 5;
					}

					for (int i = 0; i < mod; i++) 
					{
						ImageView iv = new ImageView(this);
						iv.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						iv.setImageResource(iconRes);
						tradeLayout.addView(iv);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (request.requestId == 28) {
			try {
				// A missing data object, a missing "Source", a parse error or a null parse result
				// all fall through to the showCompanyInfo call after the try block.
				if (result.getData() != null && result.getData().has("Source")) {
					companyInfo = JsonParser.fromJson(
							result.getData().getJSONObject("Source"),
							CompanyInfo.class);
					if (companyInfo != null) {
						showCompanyInfo();
						// Returns here after filling the views, so the fallback call below is not
						// reached.
						return;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			showCompanyInfo();
		}
		// The request's "status" extra chooses the toast: 1 means collected, and any other value
		// means uncollected. No toast is shown without that extra.
		if (request.requestId == 15) 
		{
			if (request.extras.containsKey("status")) 
			{
				int status = (Integer) request.extras.get("status");
				CustomToast.show(this.getApplicationContext(),
						status == 1 ? "收藏成功" : "取消收藏成功", Toast.LENGTH_LONG);
			}
		} 
		// Base success handling runs last, after the views have been updated.
		super.onRequestSuccess(request, result);
	}

	/**
	 * Fills six company fields, and each one falls back to the same placeholder text when
	 * NumberFormatUtil.isNullOrEmpty reports it empty. A null companyInfo becomes an empty one, so
	 * every field shows the placeholder.
	 */
	private void showCompanyInfo() 
	{
		if (companyInfo == null) 
		{
			companyInfo = new CompanyInfo();
		}
		String v = companyInfo.CompanyAddress;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		addressText.setText(v);

		v = companyInfo.RegTimeDesc;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		regTimeText.setText(v);

		v = companyInfo.ManageSystemCert;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		manageCertText.setText(v);

		v = companyInfo.RegCapital;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		regCapitalText.setText(v);

		v = companyInfo.ProductQualityCert;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		qualityCertText.setText(v);

		v = companyInfo.BusinessScope;
		v = NumberFormatUtil.isNullOrEmpty(v) ? "暂无信息" : v;
		businessScopeText.setText(v);
	}

	/**
	 * Keeps one dialog for the activity. The first call builds it with a StoreFcodeDialogListener,
	 * and later calls only clear its text field. It does not show the dialog.
	 */
	final void prepareFcodeDialog()
	{
		if (fcodeDialog != null) 
		{
			fcodeDialog.et.setText("");
		} 
		else 
		{
			fcodeDialog = new Dialog_Edit4Fcode(this, new StoreFcodeDialogListener(this));          
		}
	}

	@Override
	public final void refresh()
	{
		// Asks for the next page with 0 as showProgress only when no page is pending and the last
		// page was not empty. loadProducts checks loading again.
		if (!loading && hasMore)
		{
			loadProducts(0);
		}
	}
}
