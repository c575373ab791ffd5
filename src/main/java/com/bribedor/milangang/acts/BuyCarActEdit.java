/*
 * Edit mode of the shopping cart, where checked items can be deleted. It loads the cart on each
 * onResume and handles responses by request id just as the normal cart view does, but it lists
 * them through BuyCarEditAdapter. deleteSelected collects the checked cart ids of one supplier,
 * asks for confirmation in a PromptDialog, and hands the ids to BuyCarEditDeleteConfirmListener.
 * onUpdateBuyCar forwards item changes through changeShoppingCartItem.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.bribedor.milangang.views.PromptDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyCarActEdit extends Act_SwipeBack implements UpdateBuyCarCallback {
	Button backButton;
	boolean editMode = false;
	ShoppingCarListModel cartModel;
	ListView listView;
	Button subMenuButton;
	RelativeLayout topBar;
	BuyCarEditAdapter cartAdapter;

	static void reset() {
	}

	@Override
	public final void initView() {
		setContentView(R.layout.mycar_edit);
		initLoadingView(R.layout.loading);
		initResultView(R.id.rlt_pp);
		topBar = (RelativeLayout) findViewById(R.id.rlt_topbar_sub);
		subMenuButton = (Button) findViewById(R.id.btn_menu_sub);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BuyCarEditCloseListener(this));
		findViewById(R.id.tv_title_sub).setOnClickListener(
				new BuyCarEditBackListener(this));
		// The sub menu button takes the cancel role here, through BuyCarEditCancelListener.
		subMenuButton
				.setOnClickListener(new BuyCarEditCancelListener(this));

		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public final void initData(Bundle datas) {
	}

	/**
	 * Collects the ids of checked cells only; for example, 4 cells with 2 checked give a 2-id
	 * array and a title counting 2.
	 */
	final void deleteSelected(ShoppingCarArray cartItems) {
		int count = 0;
		JSONArray jsonArray = new JSONArray();
		List<BuyCarCell> detailList = cartItems.getDetailList();
		for (int j = 0; j < detailList.size(); j++) {
			BuyCarCell cartItem = detailList.get(j);
			if (cartItem.isIsCheck()) {
				jsonArray.put(detailList.get(j).getId());
				count++;
			}
		}

		// With nothing checked, a toast is shown and no dialog opens.
		if (count == 0) {
			CustomToast.show(getApplicationContext(), "请先选择想要删除的商品", Toast.LENGTH_LONG);
			return;
		}

		final PromptDialog dialog = new PromptDialog(BuyCarActEdit.this);
		dialog.setMTitle("确定要删除选中的 " + count + " 件商品吗？");
		// The delete request itself is left to the confirm listener, which receives the collected
		// id array.
		dialog.setOnClickListerner(new BuyCarEditDeleteConfirmListener(this, jsonArray));
		dialog.show();
	}

	@Override
	public final void initEvents(Bundle datas) {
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
					cartAdapter = new BuyCarEditAdapter(this);
					listView.setAdapter(cartAdapter);
					// An empty cart shows the empty message only for this id; id 20 skips it.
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

				// Merges the returned supplier group into the loaded cart by matching supplier id
				// and stops at the first match. It needs cartModel to be non-null.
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
			// The list redraws whether or not parsing succeeded.
			if (cartAdapter != null) {
				cartAdapter.notifyDataSetChanged();
			}
			break;

		case 24:
			try {
				// If SupplierId is missing, the exception is logged and no order screen opens.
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
					cartAdapter = new BuyCarEditAdapter(this);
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
			// A failed update still redraws the list from the unchanged model.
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
		// Drops the old cart and requests it again on each resume, so the list reflects changes
		// made elsewhere.
		cartModel = null;
		if (cartAdapter != null) {
			cartAdapter.notifyDataSetChanged();
		}
		hideResult();
		ApiRequests.getShoppingCartList(this, this);
	}

}
