/*
 * Shows products that look like a picture or like another product, depending on the extras it was
 * started with. A non-null "path" selects picture mode: ProductSearchRunnable uploads the picture
 * on a background thread while the loading view shows. Otherwise "pid" is sent to
 * ApiRequests.searchLike. Parsed results are appended to products, and ProductSearchHandler is
 * messaged 1 on success or 0 on failure to update the list.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.bribedor.milangang.Models.TuSearchProduct;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 相似商品: products that look like a picture (extra "path", uploaded by ProductSearchRunnable) or
 * like a product (extra "pid", looklike.ashx searchlike).
 */
public class PhotoProdAct extends Act_TitleBack {

	/**
	 * The picture to search by; null in product mode.
	 */
	String imagePath;

	int productId;

	List<TuSearchProduct> products = new ArrayList<TuSearchProduct>();

	Handler handler = new ProductSearchHandler(this);

	PhotoProdAdapter productAdapter;

	ListView listView;

	@Override
	public final void initView() {
		setContentView(R.layout.act_photoprod);
		setTitleText("相似商品");
		imagePath = getIntent().getStringExtra("path");
		// Defaults to 0 when the extra is missing, which is also what picture mode leaves it as.
		productId = getIntent().getIntExtra("pid", 0);

		initLoadingView(R.layout.loading);
		initResultView(R.id.rlt_pp);

		listView = (ListView) findViewById(R.id.listview);
		productAdapter = new PhotoProdAdapter(this);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		// A picture is searched by uploading it on a background thread; otherwise the product id
		// is asked for its look-alikes.
		if (imagePath != null) {
			showLoading();
			new Thread(new ProductSearchRunnable(this)).start();
		} else {
			ApiRequests.searchLike(productId, this, this);
		}
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		try {
			// Each element of data.Items is parsed into a TuSearchProduct and appended. If item 3
			// of 5 fails to parse, the loop stops and items 1 and 2 stay in products.
			JSONArray items = result.getData().getJSONArray("Items");
			for (int i = 0; i < items.length(); i++) {
				TuSearchProduct product = JsonParser.fromJson(items.getJSONObject(i).toString(),
						TuSearchProduct.class);
				products.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Message 1 goes out even after a parse error, so the screen shows whatever was parsed.
		handler.sendEmptyMessage(1);
	}

	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		handler.sendEmptyMessage(0);
	}
}
