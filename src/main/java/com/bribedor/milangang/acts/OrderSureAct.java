/*
 * Builds and runs the purchase-order confirmation screen: it reads the entry mode and an id or
 * batch from the launching intent, asks the server for the order draft, and fills the address,
 * product list, totals and payment options from the returned InitConfirmOrder. That one
 * confirmOrder object is shared state for everything after the load: tap handlers, three lazily
 * built popups (installment split, loan-balance payment with password check, fund product choice)
 * and the result callbacks all read and write its pay type, rates, freight, address and protocol.
 * Each server reply comes back through onRequestSuccess keyed by request id, and submitting
 * serialises confirmOrder with Gson. initView has to run before initData because initData switches
 * on the orderType that initView reads. A broadcast receiver for the phone and password actions is
 * registered in initView and unregistered in onDestroy.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.milangang.R;
import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.Models.InitConfirmOrder;
import com.bribedor.milangang.Models.InitConfirmOrder.FundProduct;
import com.bribedor.milangang.Models.InitConfirmOrder_Submit;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 采购订单确定界面
 */
public class OrderSureAct extends Act_TitleBack implements View.OnClickListener {
	/**
	 * 跳到采购订单确定界面，参数是供应商ID
	 * 
	 * @param context
	 * @param supplierId
	 */
	public static void startBySupplier(Context context, int supplierId) {
		// The "type" extra is what initView reads into orderType, and it picks which extra
		// initData looks up and sends to the server.
		Intent intent = new Intent(context, OrderSureAct.class);
		intent.putExtra("supplierId", supplierId);
		intent.putExtra("type", TYPE_SUPPLIER);
		context.startActivity(intent);
	}

	/**
	 * 跳到采购订单确定界面，参数是batch
	 * 
	 * @param context
	 * @param batch
	 */
	public static void startByBatch(Context context, String batch) {
		// Here the id is a String batch, unlike the int ids of the other two entry points;
		// initData reads it with getStringExtra.
		Intent intent = new Intent(context, OrderSureAct.class);
		intent.putExtra("batch", batch);
		intent.putExtra("type", TYPE_BUY_CART);
		context.startActivity(intent);
	}

	/**
	 * 跳到采购订单确定界面，参数是商品ID
	 * 
	 * @param context
	 * @param productId
	 */
	public static void startByProduct(Context context, int productId) {
		// Product orders (TYPE_PRODUCT) only get online payment and skip the contract box;
		// initView, showPayChoices and the submit check all test for this type.
		Intent intent = new Intent(context, OrderSureAct.class);
		intent.putExtra("productId", productId);
		intent.putExtra("type", TYPE_PRODUCT);
		context.startActivity(intent);
	}

	/**
	 * Entry modes carried in the "type" extra. initView reads that extra with a default of 0, so
	 * an intent without it is treated as TYPE_SUPPLIER.
	 */
	private static final int TYPE_SUPPLIER = 0;
	private static final int TYPE_BUY_CART = 1;
	private static final int TYPE_PRODUCT = 2;

	/*
	 * 上个界面传递过来的参数
	 */
	int supplierId;
	/**
	 * Only the one of these three that matches orderType is filled in by initData; the other two
	 * keep their defaults.
	 */
	String batch;
	int productId;

	/* 当前界面所处的状态是由上个界面传递过来决定的 */
	int orderType;

	/**
	 * Stays null until request 25 succeeds. onClick checks for null first, and most other methods
	 * dereference it without a check, so they rely on the load having finished.
	 */
	InitConfirmOrder confirmOrder;// 从服务器返回的
	/**
	 * Holds only the filtered fund products whose isDefaultFund() is true; it is rebuilt on each
	 * init reply and gives the rows of the fund popup.
	 */
	List<FundProduct> fundProducts = new ArrayList<FundProduct>();// 从服务器返回的

	/* 收货地址模块 */
	LinearLayout addressLayout;// 地址的地址
	LinearLayout addAddressLayout;// 地址的新增
	LinearLayout receiverLayout;// 收货人的信息
	TextView addressUserText;// 收货人
	TextView addressPhoneText;// 收货人的电话
	TextView addressText;// 收获的详细地址

	/**
	 * Registered once, guarded by the null check in initView, and released and nulled in onDestroy
	 * so that it is never unregistered twice.
	 */
	PhoneOrPasswordReceiver phoneOrPasswordReceiver;

	/* 支付方式模块 */
	LinearLayout payLayout;// 支付
	RadioGroup payGroup;// 支付的框架
	RadioButton onlinePayRadio;// 在线支付的RadioButton
	RadioButton installmentRadio;// 分期付款
	RadioButton balancePayRadio;// 不等贷余额
	RadioButton fundPayRadio;// 不等贷资金

	/* 包含分期付款相关的变量 */
	View installmentView;
	PopupWindow installmentPopup;// 分期弹窗
	TextView installmentTotalText;
	EditText preRateEdit;
	TextView preMoneyText;
	EditText balanceRateEdit;
	TextView balanceMoneyText;
	EditText qualityRateEdit;
	TextView qualityMoneyText;
	Button installmentSaveButton;
	/**
	 * The current watcher of each rate box is kept here so the next opening of the installment
	 * popup can remove it before adding one built with the new total.
	 */
	PrimaryRateTextWatcher preRateWatcher;
	SecondaryRateTextWatcher balanceRateWatcher;
	RemainderTextWatcher qualityRateWatcher;

	/* 包含余额弹窗相关的变量 */
	View balanceView;
	PopupWindow balancePopup;// 余额弹出框
	TextView balancePriceText;// 总额
	TextView balanceText;// 余额
	TextView procurementBalanceText;// 采购余额
	TextView reserveBalanceText;// 备用余额
	LinearLayout passwordInputLayout;// 密码那一列
	LinearLayout noPhoneLayout;// 手机号没设置的那一列
	TextView noPhoneText;// 手机号没设置的文字
	LinearLayout noPasswordLayout;// 没设置密码的那一列
	TextView noPasswordText;// 密码文字
	EditText payPasswordEdit;// 支付密码的文字
	Button saveBalanceButton;// 保存按钮
	TextView balanceTipText;

	/* 包含基金弹窗相关的变量 */
	View fundView;// 包含基金弹窗的所有变量
	PopupWindow fundPopup;// 基金的弹窗
	ScrollView fundScroll;// 滑动框
	RadioGroup fundRadioGroup;// options集合对象
	LinearLayout fundSearchLayout;// 自定义期限那一列
	EditText fundDaysEdit;// 期限
	Button fundSearchButton;// 搜索按钮
	TextView fundResultText;// 交易费率的结果1
	TextView fundResult2Text;// 交易费率的结果2
	TextView fundEmptyText;// 没有可用基金产品
	CheckBox fundAgreeBox;// 同意不等贷使用协议
	Button fundSaveButton;// 保存按钮
	View fundEmptyView;

	/**
	 * No code in this class writes this field; it is handed to the fund listeners, which receive
	 * the activity.
	 */
	FundProduct selectedFund;// 当前选择的是哪个基金产品

	MListView productList;// 货物列表
	TextView supplierNameText;// 供应商名字
	TextView totalPriceText;// 所有commodity的总额
	EditText freightEdit;// 运费的编辑框
	EditText remarkEdit;// 留言的编辑框
	CheckBox agreeBox;// 采购合同的勾选框

	TextView countText;// 总件数
	TextView totalPayText;// 总额
	TextView freightTipText;// 含运费

	Button btnSure;// 发送请求的那个按钮

	@Override
	public final void initData(Bundle savedInstanceState) {
		// No default branch, so an unknown type value sends no init request and the screen stays
		// empty.
		switch (orderType) {
		case TYPE_SUPPLIER:
			// A missing extra gives 0, and "0" is then sent as the id.
			supplierId = getIntent().getIntExtra("supplierId", 0);
			requestInitOrder(supplierId + "");
			break;
		case TYPE_BUY_CART:
			batch = getIntent().getStringExtra("batch");
			requestInitOrder(batch + "");
			break;
		case TYPE_PRODUCT:
			productId = getIntent().getIntExtra("productId", 0);
			requestInitOrder(productId + "");
			break;
		}
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the address list started on an address tap, and 4 from the
		// contract screen started by the agree box.
		switch (requestCode) {
		case 1:
			// The address screen reports a pick with result code 1, not RESULT_OK; any other
			// result leaves the current address in place.
			if (resultCode == 1) {
				AddressInfo address = (AddressInfo) data.getSerializableExtra("address");
				confirmOrder.setDefaultAddress(address);
				refreshAddress();
			}
			break;
		// The contract screen decides the box's final state: RESULT_OK checks it and stores the
		// returned protocol text, and anything else, including back, unchecks it and clears the
		// protocol.
		case 4:
			if (resultCode == RESULT_OK) {
				agreeBox.setChecked(true);
				confirmOrder.setAdditionalProtocol(data.getStringExtra("AdditionalProtocol") + "");
			} else {
				agreeBox.setChecked(false);
				confirmOrder.setAdditionalProtocol("");
			}
			break;
		}
	}

	private void refreshAddress() {
		// With no default address the add-address row shows instead of the receiver details, and
		// both submitting and the contract box refuse to go on.
		AddressInfo address = confirmOrder.getDefaultAddress();
		if (address != null) {
			receiverLayout.setVisibility(View.VISIBLE);
			addAddressLayout.setVisibility(View.GONE);
			addressUserText.setText(address.getReceiver() + "");
			addressPhoneText.setText(address.getPhone() + "");
			String addr = "";
			addr += address.getProvinceName();
			// These two city names are left out of the joined line. For example, province X, city
			// "县", area Y and street Z give "X  Y  Z", with two spaces between parts.
			if (!address.getCityName().equals("市辖区") && !address.getCityName().equals("县")) {
				addr += "  " + address.getCityName();
			}
			addr += "  " + address.getAreaName();
			addr += "  " + address.getAddress();
			addressText.setText(addr);
		} else {
			receiverLayout.setVisibility(View.GONE);
			addAddressLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 初始化订单界面的支付按钮 */
	private void refreshPayType(boolean needDismiss) {
		// Pay type 2 is installment, 3 is loan-balance or fund payment told apart by
		// fundPayDetailType, and anything else falls back to online payment.
		switch (confirmOrder.getCurrentPayType()) {
		case 2:// 分期支付
			installmentRadio.setChecked(true);
			showPayOption(installmentRadio, needDismiss);
			installmentRadio.setText("分期支付 ("// 换掉数据
					+ confirmOrder.getPreMoneyRate() + "%,"
					+ confirmOrder.getBalanceRate() + "%,"
					+ confirmOrder.getQualityRate()
					+ "%)");
			break;
		case 3:// 不等贷支付
			// Online is checked first and then the sub-option, so in the RadioGroup the later
			// check of the balance or fund radio is the one that stays.
			onlinePayRadio.setChecked(true);// 不等贷支付也是一种在线支付
			if (confirmOrder.getFundPayDetailType() == 0) {
				balancePayRadio.setChecked(true);
				showPayOption(balancePayRadio, needDismiss);
			} else if (confirmOrder.getFundPayDetailType() == 1) {
				fundPayRadio.setChecked(true);
				showPayOption(fundPayRadio, needDismiss);
			}
			installmentRadio.setText("分期支付");
			break;
		default:// 在线支付
			onlinePayRadio.setChecked(true);
			showPayOption(onlinePayRadio, needDismiss);
			installmentRadio.setText("分期支付");
			// Writing 1 back means a type that was unset or unknown is treated as online from now
			// on.
			confirmOrder.setCurrentPayType(1);
			break;
		}
	}

	/**
	 * 第一次点击<br>
	 * 在线支付变为</br>
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;在线支付√</br>
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;分期支付</br>
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;不等贷余额</br>
	 * <br>&nbsp;&nbsp;&nbsp;&nbsp;不等贷资金</br>
	 */
	private void showPayChoices() {
		/* 显示在线支付 */
		onlinePayRadio.setVisibility(View.VISIBLE);
		resetRadioDrawable(onlinePayRadio);
		/* 显示其它的控件 */
		if (orderType == TYPE_PRODUCT || User.getInstanse().isIsUnautherizedUser()) {
			// For product orders and unauthorized users only online payment is offered, so opening
			// the list shows no extra choices.
			installmentRadio.setVisibility(View.GONE);
			balancePayRadio.setVisibility(View.GONE);
			fundPayRadio.setVisibility(View.GONE);
		} else {
			installmentRadio.setVisibility(View.VISIBLE);
			balancePayRadio.setVisibility(View.VISIBLE);
			fundPayRadio.setVisibility(View.VISIBLE);
			resetRadioDrawable(installmentRadio);
			resetRadioDrawable(balancePayRadio);
			resetRadioDrawable(fundPayRadio);
		}
		// From now on the next tap on any payment radio selects it instead of opening the list
		// again.
		optionsListVisible = true;
	}

	/** 支付方式的选项是否已展开 */
	boolean optionsListVisible = false;

	private void showPayOption(RadioButton radio, boolean needDismiss) {
		// With needDismiss false the list stays open and only the chosen radio is forced visible;
		// this is how popups are opened over the open list.
		if (needDismiss) {
			onlinePayRadio.setVisibility(View.GONE);
			installmentRadio.setVisibility(View.GONE);
			balancePayRadio.setVisibility(View.GONE);
			fundPayRadio.setVisibility(View.GONE);
			// The down arrow is added only when there are other options to expand into, so
			// single-option users see just the tick.
			if (orderType != TYPE_PRODUCT && !User.getInstanse().isIsUnautherizedUser()) {
				radio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				// The drawables are cleared first so the arrow and tick replace what was set, not
				// add to it.
				radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_gouxuan, 0, R.drawable.arraw_down, 0);
			}
			optionsListVisible = false;
		}
		radio.setVisibility(View.VISIBLE);
	}

	private static void resetRadioDrawable(RadioButton radio) {
		// Clearing and then setting leaves only the left tick, which removes the down arrow that
		// showPayOption adds to the collapsed radio.
		radio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cb_gouxuan, 0, 0, 0);
	}

	private void showFundPopup() {
		// The popup and its radio rows are built only on the first opening, so the fund list shows
		// the data loaded at that time even if a later init reply changes fundProducts.
		if (fundPopup == null) {
			fundView = LayoutInflater.from(this).inflate(R.layout.pop_budengdai_jijin, null);
			fundView.findViewById(R.id.btn_close).setOnClickListener(new FundCloseListener(this));

			fundScroll = (ScrollView) fundView.findViewById(R.id.scrollview);
			fundPopup = new PopupWindow(fundView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			fundRadioGroup = (RadioGroup) fundView.findViewById(R.id.pop_jijin_rg);
			fundSearchLayout = (LinearLayout) fundView.findViewById(R.id.pop_jijin_llt_search);
			fundDaysEdit = (EditText) fundView.findViewById(R.id.pop_jijin_et_days);
			fundSearchButton = (Button) fundView.findViewById(R.id.pop_jijin_search);
			fundResultText = (TextView) fundView.findViewById(R.id.pop_jijin_tv_result);
			fundResult2Text = (TextView) fundView.findViewById(R.id.pop_jijin_tv_result2);
			fundEmptyText = (TextView) fundView.findViewById(R.id.pop_jijin_tv_result3);
			fundAgreeBox = (CheckBox) fundView.findViewById(R.id.pop_jijin_cb_agree);
			fundEmptyView = fundView.findViewById(R.id.vfuc);
			fundSaveButton = (Button) fundView.findViewById(R.id.btn_save_jijin);
			fundView.findViewById(R.id.rlt_back).setOnClickListener(new FundBackListener(this));

			/* 看看有没有基金产品可以选择 */
			if (confirmOrder.getFilterFundProducts() == null || confirmOrder.getFilterFundProducts().size() <= 0) {
				// The empty check uses the unfiltered list, so when there are filtered products
				// but none marked default, the full branch runs with only the custom-days radio.
				fundScroll.setVisibility(View.GONE);
				fundEmptyText.setVisibility(View.VISIBLE);
				fundEmptyText.setText("没有基金产品可以选择.");
				// When fund service is not enabled, this message replaces the plain "no products"
				// text; the save button then just closes the popup through FundReturnListener.
				if (!confirmOrder.isCanUseFund()) {
					fundEmptyText.setText("您尚未开通不等贷服务，请去电脑端申请。");
				}
				fundSearchLayout.setVisibility(View.GONE);
				fundAgreeBox.setVisibility(View.GONE);
				fundEmptyView.setVisibility(View.VISIBLE);
				fundSaveButton.setText("返回");
				fundSaveButton.setOnClickListener(new FundReturnListener(this));
			} else {
				fundScroll.setVisibility(View.VISIBLE);
				fundEmptyText.setVisibility(View.GONE);
				fundSearchLayout.setVisibility(View.GONE);
				fundAgreeBox.setVisibility(View.VISIBLE);
				fundEmptyView.setVisibility(View.GONE);
				fundAgreeBox.setOnCheckedChangeListener(new CheckedFundListener(this));
				fundResultText.setVisibility(View.GONE);
				// Each product adds a radio and then a one-pixel divider to the group. For
				// example, a 30-day product at rate 1.5 reads " 30天——服务费 1.5%".
				for (int i = 0; i < fundProducts.size(); i++) {
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
							(int) getResources().getDimension(R.dimen.os_pd_itemh));
					RadioButton button = new RadioButton(this);
					button.setLayoutParams(params);
					button.setBackgroundDrawable(null);
					button.setBackgroundColor(getResources().getColor(R.color.os_pd_itembg));
					button.setButtonDrawable(R.drawable.cb_gouxuanleftnull);
					FundProduct fund = fundProducts.get(i);
					button.setText(" " + fund.getLoadPeriod() + "天——服务费 " + fund.getDeductionRate() + "%");
					// Each row's listener holds its own FundProduct, so checking a row tells the
					// activity which product was picked.
					button.setOnCheckedChangeListener(new OrderSureFundCheckListener(this, fund));
					fundRadioGroup.addView(button);
					View view = new View(this);
					RadioGroup.LayoutParams dividerParams = new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.MATCH_PARENT, 1);
					view.setBackgroundColor(getResources().getColor(R.color.light_line1));
					fundRadioGroup.addView(view, dividerParams);
				}
				// The custom-days option always comes after the product rows; its toggle listener
				// probably shows the search row that starts hidden.
				RadioButton button = new RadioButton(this);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 20, 0, 0);
				button.setLayoutParams(params);
				button.setBackgroundDrawable(null);
				button.setButtonDrawable(R.drawable.cb_gouxuanleftnull);
				button.setText(" 自定义资金使用天数");
				button.setOnCheckedChangeListener(new OrderSureFundToggleListener(this));
				fundRadioGroup.addView(button);
				fundSearchButton.setOnClickListener(new FundPeriodSearchListener(this));
				fundSaveButton.setText("保存");
				fundSaveButton.setOnClickListener(new FundProductConfirmListener(this));
			}
		}
		// Shown centred over the root layout whether the popup was just built or reused.
		fundPopup.showAtLocation(findViewById(R.id.rlt_pp), Gravity.CENTER, 0, 0);
	}

	/**
	 * 计算总额（包括运费）
	 */
	private float computeTotalWithFreight() {
		// If the freight text does not parse, the result is the product money alone; if it parses
		// but validateAmount gives a message, total stays 0 and the freight is dropped.
		float total = 0.0F;
		float freight;
		try {
			// An empty box throws here, so a blank freight means no freight.
			freight = Float.valueOf(freightEdit.getText().toString());
		} catch (Exception e) {
			return total + confirmOrder.getTotalProductMoney();
		}
		try {
			// A null message from validateAmount means the amount is accepted, so only then is the
			// freight counted.
			if (NumberFormatUtil.validateAmount(freightEdit.getText().toString()) == null) {
				total = freight;
			}
		} catch (Exception e) {
			// If the validator itself throws, the freight that parsed is still counted.
			total = freight;
		}
		return total + confirmOrder.getTotalProductMoney();
	}

	@Override
	public final void initView() {
		// Read here rather than in initData because the visibility choices below already depend on
		// it.
		this.orderType = getIntent().getIntExtra("type", 0);
		Log.d("sqc", "type is " + orderType);
		setContentView(R.layout.ordersure);
		setTitleText("订单确认");

		addressLayout = (LinearLayout) findViewById(R.id.llt_address);
		addAddressLayout = (LinearLayout) findViewById(R.id.llt_xinzeng);
		receiverLayout = (LinearLayout) findViewById(R.id.llt_shouhuo);
		addressLayout.setOnClickListener(this);
		addressUserText = (TextView) findViewById(R.id.tv_address_user);
		addressPhoneText = (TextView) findViewById(R.id.tv_address_phone);
		addressText = (TextView) findViewById(R.id.tv_address_address);

		payLayout = (LinearLayout) findViewById(R.id.llt_zhifu);
		payLayout.setOnClickListener(this);
		payGroup = (RadioGroup) findViewById(R.id.rg);
		onlinePayRadio = (RadioButton) findViewById(R.id.rbtn_1);
		installmentRadio = (RadioButton) findViewById(R.id.rbtn_2);
		balancePayRadio = (RadioButton) findViewById(R.id.rbtn_3);
		fundPayRadio = (RadioButton) findViewById(R.id.rbtn_4);
		onlinePayRadio.setOnClickListener(this);
		installmentRadio.setOnClickListener(this);
		balancePayRadio.setOnClickListener(this);
		fundPayRadio.setOnClickListener(this);

		supplierNameText = (TextView) findViewById(R.id.tv_suppliername);
		totalPriceText = (TextView) findViewById(R.id.tv_totalprice);
		productList = (MListView) findViewById(R.id.lv_products);
		freightEdit = (EditText) findViewById(R.id.et_yunfei);
		remarkEdit = (EditText) findViewById(R.id.et_liuyan);
		agreeBox = (CheckBox) findViewById(R.id.cb_agree);
		agreeBox.setOnClickListener(this);

		// These users and product orders lose the extra pay options and the contract box, and
		// submit skips the contract check for them as well.
		if (orderType == TYPE_PRODUCT || User.getInstanse().isIsUnautherizedUser()) {
			installmentRadio.setVisibility(View.GONE);
			balancePayRadio.setVisibility(View.GONE);
			fundPayRadio.setVisibility(View.GONE);
			agreeBox.setVisibility(View.GONE);
			resetRadioDrawable(onlinePayRadio);
		}

		countText = (TextView) findViewById(R.id.tv_count);
		totalPayText = (TextView) findViewById(R.id.tv_totalpricelast);
		freightTipText = (TextView) findViewById(R.id.tv_isyunfei);

		btnSure = (Button) findViewById(R.id.btn_sure);
		btnSure.setOnClickListener(this);

		// The guard keeps a second initView call from registering a second receiver.
		if (phoneOrPasswordReceiver == null) {
			phoneOrPasswordReceiver = new PhoneOrPasswordReceiver(this);
			IntentFilter filter = new IntentFilter("passwordOk");
			filter.addAction("phoneOk");
			// Not exported, so only broadcasts sent from inside this app reach the phone and
			// password handler.
			registerReceiver(phoneOrPasswordReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		// Ids: 25 is the order init, 26 the order submit, 27 the pay-password check, and 100 a
		// reply that carries a web URL to open.
		switch (request.requestId) {
		/* 初始化采购订单确定的基本界面 */
		case 25:
			try {
				// A JSONException leaves confirmOrder as it was, so the screen stays unfilled and
				// taps keep returning early.
				confirmOrder = JsonParser.fromJson(result.getData(), InitConfirmOrder.class);
				Log.d("sqc", confirmOrder.getContractId() + "");
				// Only products marked default are kept for the fund popup, so a product that is
				// not default is never offered.
				if (confirmOrder != null && confirmOrder.getFilterFundProducts() != null) {
					fundProducts.clear();
					for (int i = 0; i < confirmOrder.getFilterFundProducts().size(); i++) {
						if (confirmOrder.getFilterFundProducts().get(i).isDefaultFund()) {
							fundProducts.add(confirmOrder.getFilterFundProducts().get(i));
						}
					}
				}
				refreshAddress();
				// true collapses the payment list to the one pay type the server returned.
				refreshPayType(true);
				productList.setAdapter(new ProductListAdapter(this));
				supplierNameText.setText(confirmOrder.getSupplierName());
				totalPriceText.setText("￥" + NumberFormatUtil.formatFloat(confirmOrder.getTotalProductMoney()));
				countText.setText("共" + confirmOrder.getTotalProductCount() + "件");
				productList.setAdapter(new ProductListAdapter(this));
				supplierNameText.setOnClickListener(new OrderSureNoopListener(this));
				// Works out the first total and freight hint; the watcher added next repeats this
				// on every freight edit.
				updateTotal();
				// The watchers are added on each successful init reply and never removed.
				freightEdit.addTextChangedListener(new RecalcTextWatcher(this));
				remarkEdit.addTextChangedListener(new EmptyTextWatcher(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		/* 打开返回的网页 */
		case 100:
			try {
				// Any error here, such as a missing WebUrl key, is only printed.
				WebAct_TitleBack.open(this, result.getData().getString("WebUrl"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/* 生成一个采购订单 */
		case 26:
			String mobile = User.getInstanse().getMobile();
			String orderId = confirmOrder.getOrderId() + "";
			// The price shown on the success screen is product money plus the freight saved by
			// updateTotal, e.g. 100 + 12.5 gives "112.5".
			String price = (confirmOrder.getTotalProductMoney() + confirmOrder.getFreight()) + "";
			String payType = "在线支付";
			// Labels follow the pay type codes of refreshPayType: 2 installment, 3 loan payment,
			// and anything else online.
			switch (confirmOrder.getCurrentPayType()) {
			case 2:
				payType = "分期付款";
				break;
			case 3:
				payType = "不等贷支付";
				break;
			}
			// finish() follows so that back from the success screen does not return to an already
			// submitted order.
			Act_OrderSuc.start(this, mobile, orderId, price, payType);

			finish();
			break;
		/* 验证密码 */
		case 27:
			// A null data field is the server's sign of a correct password; only then is balance
			// payment (type 3, detail 0) saved together with the password for submission.
			if (result.getData() == null) {// 验证密码正确
				confirmOrder.setCurrentPayType(3);
				confirmOrder.setFundPayDetailType(0);// 余额
				confirmOrder.setPayPassword(payPasswordEdit.getText().toString());
				dismissBalancePopup(true);
			} else {// 验证密码错误
				CustomToast.show(getApplicationContext(), "密码输入有误，请核查。", Toast.LENGTH_LONG);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Nothing here works before the init request has brought the order; a tap on the contract
		// box is undone.
		if (confirmOrder == null) {
			agreeBox.setChecked(false);
			return;
		}
		switch (v.getId()) {
		case R.id.btn_sure:
			// An address id of 0 or less counts as no address, like null.
			if (confirmOrder.getDefaultAddress() == null || confirmOrder.getDefaultAddress().getId() <= 0) {
				CustomToast.show(getApplicationContext(), "请选择收货地址", Toast.LENGTH_LONG);
				break;
			}
			// Freight may be left blank, but when something is typed, the validator's message is
			// shown and submission stops.
			if (!NumberFormatUtil.isNullOrEmpty(freightEdit.getText().toString())) {
				String message = NumberFormatUtil.validateAmount(freightEdit.getText().toString());
				if (message != null) {
					CustomToast.show(getApplicationContext(), "运费填写格式错误：" + message, Toast.LENGTH_LONG);
					break;
				}
			}
			// Checks run in this order: address, freight, pay type, contract. The first one that
			// fails shows its toast and stops the submit.
			if (confirmOrder.getCurrentPayType() < 0) {
				CustomToast.show(getApplicationContext(), "请选择支付方式", Toast.LENGTH_LONG);
				break;
			}
			// The contract box is required only for orders that show it, which matches the
			// visibility rule in initView.
			if (!agreeBox.isChecked() && orderType != TYPE_PRODUCT
					&& !User.getInstanse().isIsUnautherizedUser()) {
				CustomToast.show(getApplicationContext(), "请勾选同意采购合同", Toast.LENGTH_LONG);
				break;
			}
			confirmOrder.setRemark(remarkEdit.getText().toString());
			// InitConfirmOrder_Submit.creat builds the request body from confirmOrder, so every
			// choice must be written into confirmOrder before this point.
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String data = gson.toJson(InitConfirmOrder_Submit.creat(confirmOrder));
			ApiRequests.submitOrder(data, this, this);
			break;
		/* 订单地址界面的选择地址 */
		case R.id.llt_address:
			Intent intent = new Intent(this, AddressListActivity.class);
			intent.putExtra("needResult", true);
			// The reply arrives in onActivityResult under request code 1.
			startActivityForResult(intent, 1);
			break;
		/* 订单界面的“在线支付” */
		case R.id.rbtn_1:
			// Each payment radio acts in two steps: a tap on the collapsed list opens it, and a
			// second tap picks that option.
			if (!optionsListVisible) {
				showPayChoices();
			} else {
				// Choosing online here resets the pay type without clearing earlier installment
				// rates or the password.
				confirmOrder.setCurrentPayType(1);
				refreshPayType(true);
			}
			break;
		/* 订单界面的“分期付款” */
		case R.id.rbtn_2:
			if (!optionsListVisible) {
				showPayChoices();
			} else {
				// Keeps the list open while the popup is up; closing the popup calls
				// refreshPayType again, which restores the saved pay type.
				refreshPayType(false);
				// The installment popup is inflated once and reused, and its fields are refilled
				// from confirmOrder on every opening.
				if (installmentPopup == null) {
					installmentView = LayoutInflater.from(this)
							.inflate(R.layout.pop_fenqi, null);
					installmentView.findViewById(R.id.btn_close)
							.setOnClickListener(new InstallmentCloseListener(this));
					installmentPopup = new PopupWindow(installmentView, ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, true);
					installmentTotalText = (TextView) installmentView
							.findViewById(R.id.pop_tv_totalprice);
					preRateEdit = (EditText) installmentView.findViewById(R.id.et_1);
					preMoneyText = (TextView) installmentView.findViewById(R.id.tv_1);
					balanceRateEdit = (EditText) installmentView
							.findViewById(R.id.et_2);
					balanceMoneyText = (TextView) installmentView
							.findViewById(R.id.tv_2);
					qualityRateEdit = (EditText) installmentView
							.findViewById(R.id.et_3);
					qualityMoneyText = (TextView) installmentView
							.findViewById(R.id.tv_3);
					installmentSaveButton = (Button) installmentView
							.findViewById(R.id.btn_save);
					installmentSaveButton.setOnClickListener(this);
					installmentPopup.setBackgroundDrawable(new BitmapDrawable());
					installmentPopup.setOutsideTouchable(true);
					installmentPopup.setFocusable(true);
					installmentView.findViewById(R.id.rlt_back).setOnClickListener(
							new InstallmentBackListener(this));
				}

				/* 更新数据 */
				float freight = 0.0F;
				// Same freight rule as updateTotal: text that does not parse or that fails
				// validation counts as 0.
				try {
					freight = Float.valueOf(freightEdit.getText().toString());
					if (NumberFormatUtil.validateAmount(freightEdit.getText()
							.toString()) != null) {
						freight = 0.0F;
					}
				} catch (Exception e) {
				}
				float totalPriceWithFreight = confirmOrder
						.getTotalProductMoney() + freight;
				// Each amount is total / 100 * rate. For example, a total of 1000 split 30, 60 and
				// 10 shows 300, 600 and 100.
				preRateEdit.setText(confirmOrder.getPreMoneyRate() == 0.0F ? "0"
						: confirmOrder.getPreMoneyRate() + "");
				preMoneyText.setText("￥ "
						+ NumberFormatUtil.formatFloat(totalPriceWithFreight
								/ 100.0F * confirmOrder.getPreMoneyRate()));

				balanceRateEdit
						.setText(confirmOrder.getBalanceRate() == 0.0F ? "0"
								: confirmOrder.getBalanceRate() + "");
				balanceMoneyText.setText("￥ "
						+ NumberFormatUtil.formatFloat(totalPriceWithFreight
								/ 100.0F * confirmOrder.getBalanceRate()));

				qualityRateEdit.setText(confirmOrder.getQualityRate() == 0.0F ? "0"
						: confirmOrder.getQualityRate() + "");
				qualityMoneyText.setText("￥ "
						+ NumberFormatUtil.formatFloat(totalPriceWithFreight
								/ 100.0F * confirmOrder.getQualityRate()));

				installmentTotalText.setText("￥ "
						+ NumberFormatUtil.formatFloat(totalPriceWithFreight));
				// The watchers are given the total captured at this open, so a later freight edit
				// does not reach them until the popup is opened again; those of the last open go.
				preRateEdit.removeTextChangedListener(preRateWatcher);
				balanceRateEdit.removeTextChangedListener(balanceRateWatcher);
				qualityRateEdit.removeTextChangedListener(qualityRateWatcher);
				preRateEdit.addTextChangedListener(preRateWatcher = new PrimaryRateTextWatcher(
						this, totalPriceWithFreight));
				balanceRateEdit.addTextChangedListener(balanceRateWatcher = new SecondaryRateTextWatcher(
						this, totalPriceWithFreight));
				qualityRateEdit.addTextChangedListener(qualityRateWatcher = new RemainderTextWatcher(
						this, totalPriceWithFreight));

				installmentPopup.showAtLocation(findViewById(R.id.rlt_pp),
						Gravity.CENTER, 0, 0);
			}
			break;
		/* 订单界面的“不等贷余额” */
		case R.id.rbtn_3:
			if (!optionsListVisible) {
				showPayChoices();
			} else {
				refreshPayType(false);
				// Like the installment popup, this one is built once; only its amounts and visible
				// row are refreshed on each opening.
				if (balancePopup == null) {
					balanceView = LayoutInflater.from(this).inflate(
							R.layout.pop_budengdai_yu_e, null);
					balanceView.findViewById(R.id.btn_close).setOnClickListener(
							new BalanceCloseListener(this));
					balancePopup = new PopupWindow(balanceView, ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, true);
					balancePriceText = (TextView) balanceView
							.findViewById(R.id.pop_yue_tv_price);
					balanceText = (TextView) balanceView
							.findViewById(R.id.pop_yue_tv_yue);
					procurementBalanceText = (TextView) balanceView
							.findViewById(R.id.pop_yue_tv_yue_caigou);
					reserveBalanceText = (TextView) balanceView
							.findViewById(R.id.pop_yue_tv_yue_beiyong);
					passwordInputLayout = (LinearLayout) balanceView
							.findViewById(R.id.llt_input);
					noPhoneLayout = (LinearLayout) balanceView
							.findViewById(R.id.llt_nophone);
					noPasswordLayout = (LinearLayout) balanceView
							.findViewById(R.id.llt_nopassword);
					noPhoneText = (TextView) balanceView.findViewById(R.id.tv_nophone);
					noPasswordText = (TextView) balanceView
							.findViewById(R.id.tv_nopassword);
					payPasswordEdit = (EditText) balanceView
							.findViewById(R.id.et_password);
					saveBalanceButton = (Button) balanceView
							.findViewById(R.id.btn_save_yue);
					balanceTipText = (TextView) balanceView
							.findViewById(R.id.tv_yue_tip);
					// The enough-funds check is made once, at build time, against product money
					// without freight, so a later change in freight does not change the button.
					if (confirmOrder.getSFMoney() < confirmOrder
							.getTotalProductMoney()) {// 不等贷余额不足
						saveBalanceButton.setVisibility(View.GONE);
						balanceTipText.setText("不等贷余额不足");
						balanceTipText.setVisibility(View.VISIBLE);
					} else {
						saveBalanceButton.setVisibility(View.VISIBLE);
						balanceTipText.setVisibility(View.GONE);
					}
					noPasswordText.setOnClickListener(this);
					noPhoneText.setOnClickListener(this);
					saveBalanceButton.setOnClickListener(this);
					balancePopup.setBackgroundDrawable(new BitmapDrawable());
					// Unlike the installment popup, a touch outside does not close this one; it is
					// closed through the close and back buttons or after a correct password.
					balancePopup.setOutsideTouchable(false);
					balancePopup.setFocusable(true);
					balanceView.findViewById(R.id.rlt_back).setOnClickListener(
							new BalanceBackListener(this));
				}
				// Refreshed before each opening so the total reflects the freight typed since the
				// last time.
				updateBalancePopup();
				balancePopup.showAtLocation(findViewById(R.id.rlt_pp),
						Gravity.CENTER, 0, 0);
			}
			break;
		/* 订单界面的“不等贷资金” */
		case R.id.rbtn_4:
			if (!optionsListVisible) {
				showPayChoices();
			} else {
				refreshPayType(false);
				showFundPopup();
			}
			break;
		case R.id.cb_agree:
			// The contract parameters include the address id, so an address is required first; without
			// one the tap's check is undone. Otherwise the box's final checked state is set in
			// onActivityResult under request code 4.
			if (confirmOrder.getDefaultAddress() == null) {
				CustomToast.show(getApplicationContext(), "请先设置或添加收货信息", Toast.LENGTH_LONG);
				agreeBox.setChecked(false);
				break;
			}

			// The contract screen gets the current pay type, rates, freight, address id and any
			// earlier protocol text, so its contract matches the choices made on this screen.
			OrderContractActivity.startForResult(
					this,
					new ContractParams(confirmOrder.getBatch(), confirmOrder
							.getSupplierId(), confirmOrder.getDefaultAddress()
							.getId(), confirmOrder.getCurrentPayType(),
							confirmOrder.getPreMoneyRate(),
							confirmOrder.getBalanceRate(), confirmOrder
									.getQualityRate(), confirmOrder.getFreight(),
							confirmOrder.getContractId() + "", confirmOrder
									.getAdditionalProtocol()), 4);
			break;
		/* 点击未设置手机号的句子，转到安全手机号的设置页面 */
		case R.id.tv_nophone:
			startActivity(new Intent(this, SecurityPhoneActivity.class));
			break;
		/* 点击未设置支付密码的句子，转到安全支付密码设置页面 */
		case R.id.tv_nopassword:
			startActivity(new Intent(this, PayPasswordActivity.class));
			break;
		/* 不等贷余额界面的保存按钮 */
		case R.id.btn_save_yue:
			/* 未设置手机号，则先设置手机号码 */
			if (!confirmOrder.isIsSetSecureMobile()) {
				// Secure phone, then pay password, then balance are checked in the same order as
				// the rows that updateBalancePopup shows.
				CustomToast.show(getApplicationContext(),
						"您尚未设置安全手机，请到账户管理中进行设置，并设置支付密码。", Toast.LENGTH_LONG);
				break;
			}
			/* 未设置支付密码，则设置支付密码 */
			if (!confirmOrder.isIsSetPayPassword()) {
				CustomToast.show(getApplicationContext(), "您尚未设置支付密码，请到账户管理中进行设置。", Toast.LENGTH_LONG);
				break;
			}
			/* 不等贷余额不足 */
			if (confirmOrder.getSFMoney() < confirmOrder.getTotalProductMoney()) {
				// The balance is compared with product money only, as in the build-time check of
				// the popup.
				CustomToast.show(getApplicationContext(), "您的不等贷余额不足以支付此订单。", Toast.LENGTH_LONG);
				break;
			}
			/* 发送请求判断密码是否正确 */
			String payPassword = payPasswordEdit.getText().toString();
			// Nothing is saved here; pay type 3 and the password are stored only when request 27
			// reports that the password is correct.
			if (TextUtils.isEmpty(payPassword)) {
				CustomToast.show(getApplicationContext(), "请输入支付密码", Toast.LENGTH_LONG);
			} else {
				ApiRequests.validatePayPassword(payPassword, this, this);
			}
			break;
		/* 分期界面的保存按钮 */
		case R.id.btn_save:
			try {
				// Each rate must first pass validateAmount, so an empty or malformed box stops the
				// save with that box's message.
				String errorPre = NumberFormatUtil.validateAmount(preRateEdit
						.getText().toString());
				if (errorPre != null) {
					CustomToast.show(getApplicationContext(), errorPre, Toast.LENGTH_LONG);
					break;
				}
				String errorBalance = NumberFormatUtil.validateAmount(balanceRateEdit
						.getText().toString());
				if (errorBalance != null) {
					CustomToast.show(getApplicationContext(), errorBalance, Toast.LENGTH_LONG);
					break;
				}
				String errorQuality = NumberFormatUtil.validateAmount(qualityRateEdit
						.getText().toString());
				if (errorQuality != null) {
					CustomToast.show(getApplicationContext(), errorQuality, Toast.LENGTH_LONG);
					break;
				}
				// Float.valueOf can still throw on text the validator accepted; the catch below
				// turns that into the illegal-input toast.
				float preRate = Float.valueOf(preRateEdit.getText().toString());
				float balanceRate = Float.valueOf(balanceRateEdit.getText()
						.toString());
				float qualityRate = Float.valueOf(qualityRateEdit.getText()
						.toString());
				// The sum is rounded through formatFloat and parsed back before the comparison, so
				// tiny float errors such as 33.33 + 33.33 + 33.34 still compare equal to 100.
				float rate = Float.valueOf(NumberFormatUtil.formatFloat(preRate
						+ balanceRate + qualityRate));
				// Only a split that totals 100 is stored, as pay type 2 with its three rates;
				// otherwise nothing in confirmOrder changes.
				if (rate == 100) {
					confirmOrder.setCurrentPayType(2);
					confirmOrder.setPreMoneyRate(preRate);
					confirmOrder.setBalanceRate(balanceRate);
					confirmOrder.setQualityRate(qualityRate);
					dismissInstallmentPopup(true);
				} else {
					CustomToast.show(getApplicationContext(), "比例总和应等于100%", Toast.LENGTH_LONG);
				}
			} catch (Exception e) {
				// Also covers a null confirmOrder or a number that formatFloat renders in a form
				// Float.valueOf cannot read.
				CustomToast.show(getApplicationContext(), "输入字符不合法", Toast.LENGTH_LONG);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling after unregistering keeps a second onDestroy pass from calling
		// unregisterReceiver again.
		if (phoneOrPasswordReceiver != null) {
			unregisterReceiver(phoneOrPasswordReceiver);
			phoneOrPasswordReceiver = null;
		}
	}

	private void requestInitOrder(String id) {
		// Sends the confirm-order init request with the id (or batch) as text plus orderType;
		// nothing on the screen has data until that request succeeds.
		ApiRequests.initConfirmOrder(id, orderType, this, this);
	}


	/** 更新余额(不等贷)弹出窗口 */
	final void updateBalancePopup() {
		// Does nothing until the balance popup has been built, so calls before the first opening
		// are safe no-ops.
		if (balancePopup != null) {
			float totalPrice = computeTotalWithFreight();
			balancePriceText.setText("￥ " + NumberFormatUtil.formatFloat(totalPrice));
			balanceText.setText("￥ " + NumberFormatUtil.formatFloat(confirmOrder.getSFMoney()));
			procurementBalanceText.setText("￥ "
					+ NumberFormatUtil.formatFloat(confirmOrder.getSFMaterialMoney()));
			reserveBalanceText.setText("￥ "
					+ NumberFormatUtil.formatFloat(confirmOrder.getSFProvisionsMoneny()));
			// Hides all three rows, then shows exactly one: the phone prompt if no secure phone,
			// else the password prompt if no pay password, else the password input.
			passwordInputLayout.setVisibility(View.GONE);
			noPhoneLayout.setVisibility(View.GONE);
			noPasswordLayout.setVisibility(View.GONE);
			if (!confirmOrder.isIsSetSecureMobile()) {
				noPhoneLayout.setVisibility(View.VISIBLE);
			} else if (!confirmOrder.isIsSetPayPassword()) {
				noPasswordLayout.setVisibility(View.VISIBLE);
			} else {
				passwordInputLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 关闭不等贷余额界面 */
	final void dismissBalancePopup(boolean resetParams) {
		if (balancePopup != null) {
			// The popup may never have been built when this is called, which is why it is checked
			// for null.
			balancePopup.dismiss();
		}
		// Re-applies the saved pay type, so closing without saving puts the radios back to the
		// earlier choice.
		refreshPayType(resetParams);
	}

	/** 关闭分期界面 */
	final void dismissInstallmentPopup(boolean resetParams) {
		if (installmentPopup != null) {
			installmentPopup.dismiss();
		}
		// Called with true after a valid save, so the list collapses onto the installment radio
		// with its new rates in the label.
		refreshPayType(resetParams);
	}

	/** 关闭不等贷资金界面 */
	final void dismissFundPopup(boolean resetParams) {
		if (fundPopup != null) {
			fundPopup.dismiss();
		}
		// Like the other two, this restores the radios to confirmOrder's pay type whether a fund
		// was saved or not.
		refreshPayType(resetParams);
	}

	/** 当运费有所改变时，重新刷新总金额 */
	final void updateTotal() {
		// Freight falls back to 0 when the text is empty, does not parse or fails validateAmount.
		float freight = 0.0F;
		try {
			freight = Float.valueOf(freightEdit.getText().toString());
			if (NumberFormatUtil.validateAmount(freightEdit.getText().toString()) != null) {
				freight = 0.0F;
			}
		} catch (Exception e) {
		}
		// For example, product money 100 and freight "12.5" give "￥ 112.5" with "(含运费)", while an
		// empty box gives 100 with "(不含运费)".
		float total = confirmOrder.getTotalProductMoney() + freight;
		totalPayText.setText("￥ " + NumberFormatUtil.formatFloat(total));
		// A freight of exactly 0 counts as not included.
		if (freight > 0) {
			freightTipText.setText("(含运费)");
		} else {
			freightTipText.setText("(不含运费)");
		}
		// Stored so that submission, the contract parameters and the success screen all use the
		// freight that was last accepted.
		confirmOrder.setFreight(freight);
	}

}
