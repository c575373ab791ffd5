/*
 * First step of a seller confirming an order. It takes the OD_Result handed to start, lists its
 * products through an adapter and recomputes the amounts with recalcTotal. goToNextStep blocks a
 * zero goods amount unless the order type is 2, and otherwise passes the same result to
 * OrderSure2_Act. A receiver for "ACTION_SUREORDER_SUC" stays registered until onDestroy.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家确认订单第一步。填价格数量
 */
public class OrderSure1_Act extends Act_TitleBack {

	public static void start(Context context, OD_Result od) {
		Intent intent = new Intent(context, OrderSure1_Act.class);
		intent.putExtra("od", od);
		context.startActivity(intent);
	}

	OD_Result orderResult;

	ListView productListView;
	TextView totalPriceText;

	OrderSure1ProductAdapter productAdapter;
	Button nextButton;

	List<TextWatcher> textWatchers = new ArrayList<TextWatcher>();
	List<TextWatcher> pendingWatchers = new ArrayList<TextWatcher>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.od_sure1);
		this.initLoadingView(R.layout.loginloading);
		setTitleText("确认订单");
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		productListView = (ListView) findViewById(R.id.lv_productlist);
		totalPriceText = (TextView) findViewById(R.id.odsure_tv_priceall);
		nextButton = (Button) findViewById(R.id.odsure1_next);

		nextButton.setOnClickListener(new OrderSure1ClickListener(this));

		// A missing extra gives null, and the screen then closes before any adapter is created.
		orderResult = (OD_Result) this.getIntent().getSerializableExtra("od");

		if (orderResult == null) {
			finish();
		} else {
			productAdapter = new OrderSure1ProductAdapter(this);
			productListView.setAdapter(productAdapter);

			// Runs once at start so the header shows the goods amount before any edit.
			recalcTotal();
			if (orderSureReceiver == null) {
				orderSureReceiver = new OrderSure1FinishReceiver(this);
				IntentFilter inf = new IntentFilter("ACTION_SUREORDER_SUC");
				registerReceiver(orderSureReceiver, inf, RECEIVER_NOT_EXPORTED);
			}
		}
	}

	OrderSure1FinishReceiver orderSureReceiver;

	/**
	 * 重算全部价格（如果数量改变）
	 */
	final void recalcTotal() {
		// The goods amount is the sum of price times quantity. For example, 10.5 × 3 plus 4 × 2
		// gives 31.5 + 8 = 39.5.
		float totalPrice = 0;
		for (int i = 0; i < orderResult.getProductList().size(); i++) {
			float p = (orderResult.getProductList()
					.get(i).getPrice());
			totalPrice += p
					* orderResult.getProductList()
							.get(i).getQuantity();
		}
		// The goods amount is stored first because the total below is derived from it. Freight
		// comes from express info, so goods 39.5 plus freight 10 gives a total of 49.5.
		orderResult.getOrderBaseInfo().setProductPrice(totalPrice);

		// 总价 = 商品金额 + 运费
		orderResult.getOrderBaseInfo().setTotalPrice(
				orderResult.getOrderBaseInfo().getProductPrice()
						+ orderResult.getExpressInfo().getExpressPrice());
		// fixRateFee runs on the updated amounts, as the detail screen runs it after parsing.
		orderResult.fixRateFee();

		// The header shows the goods amount only. For the example above it shows 39.5, not the
		// 49.5 total.
		totalPriceText.setText("￥" + NumberFormatUtil.formatFloat(totalPrice));
		// Refreshes the rows so they show the recalculated prices and quantities.
		productAdapter.notifyDataSetChanged();

	}

	final void goToNextStep() {
		// The goods amount (without freight) is compared to 0 exactly. Order type 2 may proceed
		// with a zero amount, and all other types are stopped here.
		if (orderResult.getOrderBaseInfo().getProductPrice() == 0
				&& orderResult.getOrderBaseInfo().getOrderType() != 2) {
			CustomToast
					.show(this.getApplicationContext(), "商品总金额不能为0", Toast.LENGTH_LONG);
		} else {
			// Passes the same orderResult, with its recalculated amounts, to the second step.
			OrderSure2_Act.start(this, orderResult);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters once and clears the field, matching the single registration in onCreate.
		if (orderSureReceiver != null) {
			unregisterReceiver(orderSureReceiver);
			orderSureReceiver = null;
		}
	}

}
