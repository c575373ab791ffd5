/*
 * Shows the shopping cart grouped by supplier and sends its changes to the server. Each onResume
 * drops cartModel and requests the cart list again. onRequestSuccess handles responses by request
 * id: 18 and 20 replace cartModel and attach a fresh BuyCarSupplierAdapter, 19 merges one supplier
 * group into the matching entry, and 24 opens OrderSureAct for the returned supplier.
 * submitSupplierOrder sends the checked items of one supplier, and onUpdateBuyCar forwards
 * single-item changes. The "home" extra decides which top bar is shown and whether swipe-back
 * works.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bribedor.milangang.Models.JieSuanItem;
import com.bribedor.milangang.Models.JieSuanModel_submit;
import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray;
import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray.BuyCarCell;
import com.bribedor.milangang.Models.UpdataBuyCarModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.callback.UpdateBuyCarCallback;
import com.bribedor.milangang.base.Act_SwipeBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BuyCarAct extends Act_SwipeBack implements UpdateBuyCarCallback {
	Button menuButton;
	Button backButton;
	boolean editMode = false;
	/**
	 * Null from onResume until a list response arrives. Ids 18 and 20 replace it whole, and id 19
	 * patches one supplier group in place.
	 */
	ShoppingCarListModel cartModel;
	ListView listView;
	Button subMenuButton;
	RelativeLayout topBar;
	RelativeLayout subTopBar;
	BuyCarSupplierAdapter cartAdapter;

	@Override
	public final void initView() {
		setContentView(R.layout.mycar);
		initLoadingView(R.layout.loading);
		initResultView(R.id.rlt_pp);

		topBar = (RelativeLayout) findViewById(R.id.rlt_topbar);
		subTopBar = (RelativeLayout) findViewById(R.id.rlt_topbar_sub);
		menuButton = (Button) findViewById(R.id.btn_menu);
		subMenuButton = (Button) findViewById(R.id.btn_menu_sub);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BuyCarCloseClickListener(this));
		findViewById(R.id.tv_title_sub).setOnClickListener(
				new BuyCarBackClickListener(this));
		// When "home" is true, swipe-back is off and the main top bar shows. Otherwise the sub top
		// bar, whose title closes via BuyCarBackClickListener, shows instead.
		boolean home = getIntent().getBooleanExtra("home", false);
		setSwipeBackEnable(!home);
		topBar.setVisibility(home ? View.VISIBLE : View.GONE);
		subTopBar.setVisibility(home ? View.GONE : View.VISIBLE);
		menuButton.setOnClickListener(new BuyCarEditClickListener(this));
		subMenuButton.setOnClickListener(new BuyCarSubEditClickListener(this));

		listView = (ListView) findViewById(R.id.listview);
	}

	final void openProductDetail(int productId) {
		ProductDetailAct.start(this, productId);
	}

	@Override
	public final void initData(Bundle datas) {

	}

	static void reset() {
	}

	@Override
	public final void initEvents(Bundle datas) {
	}

	/**
	 * Makes one JieSuanItem (cart id and quantity) per checked cell. For example, 3 cells with 2
	 * checked give a list of 2. If none are checked, a toast is shown and no request is sent.
	 */
	final void submitSupplierOrder(ShoppingCarArray cartItems) {
		List<JieSuanItem> lItems = new ArrayList<JieSuanItem>();
		boolean hasSelected = false;
		for (int i = 0; i < cartItems.getDetailList().size(); i++) {
			BuyCarCell cCell = cartItems.getDetailList().get(i);
			if (cCell.isIsCheck()) {
				JieSuanItem jiSuanItem = new JieSuanItem();
				jiSuanItem.setCid(cCell.getId());
				jiSuanItem.setQty(cCell.getQuantity());
				lItems.add(jiSuanItem);
				hasSelected = true;
			}
		}

		if (!hasSelected) {
			CustomToast.show(getApplicationContext(), "你没有选中该商家的任何产品", Toast.LENGTH_LONG);
		} else {

			JieSuanModel_submit jie = new JieSuanModel_submit();
			jie.setSupplierId(cartItems.getSupplierId());
			jie.setList(lItems);
			// Gson turns the supplier id and item list into the JSON string that submitCart sends.
			String sContent = new com.google.gson.Gson().toJson(jie);
			ApiRequests.submitCart(sContent, this, this);
		}
	}

	@Override
	public final void onUpdateBuyCar(UpdataBuyCarModel updateModel) {
		ApiRequests.changeShoppingCartItem(updateModel, this, this);
	}

	@Override
	public final void onRequestSuccess(ApiRequest apiRequest, JsonResult json) {
		super.onRequestSuccess(apiRequest, json);
		switch (apiRequest.requestId) {
		case 18:
			try {
				cartModel = JsonParser.fromJson(json.getData(),
						ShoppingCarListModel.class);

				if (cartModel != null) {
					cartAdapter = new BuyCarSupplierAdapter(this);
					listView.setAdapter(cartAdapter);
					// Only this id shows the empty-cart message; id 20 rebuilds the list without
					// it.
					if (cartModel.getItems().size() == 0)
						showResult("您的进货单还是空的，赶紧行动吧!");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 19:
			int sId = (Integer) apiRequest.extras.get("sid");
			try {
				ShoppingCarArray shoppingCarArray = JsonParser.fromJson(
						json.getData(), ShoppingCarArray.class);

				// Finds the group whose supplier id matches the response and copies the response
				// into it in place, stopping at the first match. If none matches, the cart is left
				// unchanged. This relies on cartModel already being loaded.
				for (int i = 0; i < cartModel.getItems().size(); i++) {
					if (shoppingCarArray.getSupplierId() == cartModel
							.getItems().get(i).getSupplierId()) {
						cartModel.getItems().get(i).copy(shoppingCarArray);
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The list is notified even when parsing failed, so it always redraws from the current
			// model.
			if (cartAdapter != null) {
				cartAdapter.notifyDataSetChanged();
			}
			break;

		case 24:
			try {
				// If SupplierId is missing, getInt throws; the exception is only logged and no
				// screen opens.
				OrderSureAct.startBySupplier(this, json.getData().getInt(
						"SupplierId"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;

		case 20:
			try {
				cartModel = JsonParser.fromJson(json.getData(),
						ShoppingCarListModel.class);

				if (cartModel != null) {
					cartAdapter = new BuyCarSupplierAdapter(this);
					listView.setAdapter(cartAdapter);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public final void onRequestFailed(ApiRequest apiRequest, JsonResult json) {
		super.onRequestFailed(apiRequest, json);
		switch (apiRequest.requestId) {
		case 19:
			// A failed update still redraws, so the list goes back to the unchanged model values.
			if (cartAdapter != null)
				cartAdapter.notifyDataSetChanged();
			break;

		case 24:
			CustomToast.show(getApplicationContext(), "结算未成功", Toast.LENGTH_LONG);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cart is reloaded on every resume, so changes made on other screens show up;
		// hideResult first clears any earlier empty message.
		cartModel = null;
		if (cartAdapter != null) {
			cartAdapter.notifyDataSetChanged();
		}
		hideResult();
		ApiRequests.getShoppingCartList(this, this);
	}
}
