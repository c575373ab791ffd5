/*
 * Tests the confirm-order screen from its three entries: a supplier's checked cart lines, a
 * quick-buy batch, and one sample product. It also covers address choice, freight, remark, the pay
 * types (online, installments, balance, fund), the contract and submission. Helpers share the
 * work: open waits for confirmOrder, agreeContract runs the contract screen and feeds its result
 * back, and submit presses the button and returns the success screen's intent. order, buyerCall
 * and TestServer.state read or change the server's data directly. The buyer is logged in before
 * each test.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.json.ApiRequests;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** Confirm order (OrderSureAct) from its three entries, with address, freight, remark, pay type, contract and submit. */
@RunWith(AppTestRunner.class)
public class OrderSureActTest {

	@Before
	public void login() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
	}

	/** A call to the server as the logged-in buyer; name/value pairs. */
	static JsonObject buyerCall(String method, String... nameValues) {
		// The first 8 entries are the method and the buyer's credentials, and the pairs follow.
		// For example, buyerCall("quickbuy", "list", x) makes 10 strings.
		String[] p = new String[nameValues.length + 8];
		System.arraycopy(new String[] { "method", method, "uid", "1", "username", Ui.BUYER, "password",
				ApiRequests.encodeToHex(Ui.PASSWORD) }, 0, p, 0, 8);
		System.arraycopy(nameValues, 0, p, 8, nameValues.length);
		return TestServer.call("order", p);
	}

	static JsonObject order(long id) {
		synchronized (TestServer.state()) {
			JsonObject o = TestServer.state().find("Orders", "OrderId", id);
			// The copy can be read after the lock is released. Null means the server has no order
			// with that id, for example when it refused the submission.
			return o == null ? null : o.deepCopy();
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The intent a started for result to screen c (Robolectric records every start in the list of
	 * starts for result, too: older entries are skipped); dropped from the list of starts as well.
	 */
	static Intent startedForResult(Activity a, Class<?> c) {
		// Earlier starts for a result, such as the address list, are still queued. The loop takes
		// them off until it finds the one for c.
		Intent in;
		do {
			in = shadowOf(a).getNextStartedActivityForResult().intent;
		} while (!in.getComponent().getClassName().equals(c.getName()));
		// Robolectric also recorded these starts in the plain list. Draining it lets a later peek
		// in submit see only the success screen.
		while (shadowOf(a).peekNextStartedActivity() != null) {
			shadowOf(a).getNextStartedActivity();
		}
		return in;
	}

	/** The screen a start(...) method is called from. */
	static Activity caller() {
		// A bare Activity is enough as the context that the static start methods record their
		// intent on.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static OrderSureAct open(Intent intent) {
		OrderSureAct sure = Robolectric.buildActivity(OrderSureAct.class, intent).setup().get();
		// confirmOrder is set only after the server's answer, so it also marks the screen as
		// loaded.
		Ui.await(() -> sure.confirmOrder != null);
		return sure;
	}

	/** Ticks the contract box: the contract page opens for result 4; its confirm button returns the protocol. */
	static void agreeContract(OrderSureAct sure, String protocol) {
		// Ticking the box starts the contract screen for a result.
		sure.findViewById(R.id.cb_agree).performClick();
		Intent toContract = startedForResult(sure, OrderContractActivity.class);
		OrderContractActivity contract = Robolectric.buildActivity(OrderContractActivity.class, toContract).setup().get();
		String url = shadowOf((android.webkit.WebView) contract.findViewById(R.id.order_contract_webview)).getLastLoadedUrl();
		// orderid=0 because nothing has been submitted yet. The supplier is named in its own
		// parameter.
		assertTrue(url, url.startsWith("http://orders.example/ordercontract.html?orderid=0&username=13800000001&password="));
		assertTrue(url, url.contains("&supplierId=" + sure.confirmOrder.getSupplierId() + "&"));
		((TextView) contract.findViewById(R.id.additionalprotocol)).setText(protocol);
		contract.findViewById(R.id.btn_confirm_ordercontract).performClick();
		assertTrue(contract.isFinishing());
		// The contract's result code and intent are handed back by hand. The protocol returned in
		// them is what confirmOrder keeps.
		shadowOf(sure).receiveResult(toContract, shadowOf(contract).getResultCode(), shadowOf(contract).getResultIntent());
	}

	/** Submits and returns the order-submitted screen's intent. */
	static Intent submit(OrderSureAct sure) {
		sure.findViewById(R.id.btn_sure).performClick();
		// Submission goes through the server, so the test polls until a screen is started.
		Ui.await(() -> shadowOf(sure).peekNextStartedActivity() != null);
		Intent suc = shadowOf(sure).getNextStartedActivity();
		assertEquals(Act_OrderSuc.class.getName(), suc.getComponent().getClassName());
		assertTrue(sure.isFinishing());
		return suc;
	}

	@Test
	public void fromTheCartWithAnotherAddressFreightRemarkAndContract() {
		Activity caller = caller();
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		// The order id is already known before submitting, so the order can be looked up on the
		// server afterwards.
		long orderId = sure.confirmOrder.getOrderId();
		assertEquals("示例服饰有限公司", text(sure, R.id.tv_suppliername));
		// The checked cart lines of supplier 1: 15 T-shirts at 35 = 525.
		assertEquals("￥525.00", text(sure, R.id.tv_totalprice));
		assertEquals("王小明", text(sure, R.id.tv_address_user));
		assertEquals("共15件", text(sure, R.id.tv_count));

		// another address from the address list
		sure.findViewById(R.id.llt_address).performClick();
		Intent toList = startedForResult(sure, AddressListActivity.class);
		AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, toList).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_addresslist);
		Ui.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// The list's order is not fixed. The test picks whichever position holds address id 2.
		int second = ((com.bribedor.milangang.Models.AddressInfo) list.addresses.get(0)).getId() == 2 ? 0 : 1;
		lv.performItemClick(null, second, 0);
		// The address list's result is given back by hand, and the screen shows the chosen
		// address.
		shadowOf(sure).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("王小红", text(sure, R.id.tv_address_user));

		((TextView) sure.findViewById(R.id.et_yunfei)).setText("12.5");
		// Freight is added to the goods: 525 + 12.5 = 537.50.
		assertEquals("￥ 537.50", text(sure, R.id.tv_totalpricelast));
		assertEquals("(含运费)", text(sure, R.id.tv_isyunfei));
		((TextView) sure.findViewById(R.id.et_liuyan)).setText("请尽快发货");
		agreeContract(sure, "包装加固");
		assertTrue(((android.widget.CheckBox) sure.findViewById(R.id.cb_agree)).isChecked());

		Intent suc = submit(sure);
		// The success screen gets the order id as a string in ordercode.
		assertEquals(orderId + "", suc.getStringExtra("ordercode"));
		JsonObject o = order(orderId);
		assertEquals(537.5, o.get("TotalPrice").getAsDouble(), 0.001);
		assertEquals(12.5, o.get("ExpressMoney").getAsDouble(), 0.001);
		assertEquals(1, o.get("SupplierID").getAsInt());
		assertEquals(0, o.get("OrderStatus").getAsInt());
		assertEquals(1, o.get("OrderType").getAsInt());
		assertEquals(2, o.get("AddressId").getAsInt());
		assertEquals("请尽快发货", o.get("Memo").getAsString());
		assertEquals("包装加固", o.get("AdditionalProtocol").getAsString());
		// Submitting removes the ordered line from the cart on the server.
		assertEquals(null, BuyCarActTest.cartLine(1));
		// the seller of store 1 sees it in the seller's list
		JsonObject sold = TestServer.call("sellorder", "method", "sellorderlist", "ordertype", "1", "pageIndex", "1",
				"pageSize", "10", "uid", "2", "username", Ui.SELLER, "password", ApiRequests.encodeToHex(Ui.PASSWORD));
		assertTrue(sold.toString(), sold.toString().contains("\"OrderId\":" + orderId));
	}

	@Test
	public void quickBuyInInstallments() {
		// Creates a batch of 25 jeans (product 2, size 4). The batch code it returns is the entry
		// for startByBatch.
		JsonObject qb = buyerCall("quickbuy", "list", "[{\"ProductId\":2,\"SizeId\":4,\"Sum\":25}]");
		String batch = qb.getAsJsonObject("Data").get("BatchCode").getAsString();
		Activity caller = caller();
		OrderSureAct.startByBatch(caller, batch);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		// 25 × 75 = 1875, the 20-piece tier's price.
		assertEquals("￥1875.00", text(sure, R.id.tv_totalprice)); // 25 jeans at the 20-piece tier, 75
		((TextView) sure.findViewById(R.id.et_yunfei)).setText("25");

		sure.findViewById(R.id.rbtn_1).performClick(); // first tap: the options open
		assertEquals(View.VISIBLE, sure.findViewById(R.id.rbtn_2).getVisibility());
		sure.findViewById(R.id.rbtn_2).performClick();
		// Installments take the total with freight: 1875 + 25 = 1900.
		assertEquals("￥ 1900.00", ((TextView) sure.installmentView.findViewById(R.id.pop_tv_totalprice)).getText().toString());
		sure.preRateEdit.setText("20");
		sure.balanceRateEdit.setText("70");
		// The third rate fills itself in as 100 - 20 - 70 = 10.
		assertEquals("10.00", sure.qualityRateEdit.getText().toString());
		// The first payment is 20% of 1900 = 380.
		assertEquals("￥ 380.00", sure.preMoneyText.getText().toString());
		sure.installmentSaveButton.performClick();
		// After saving, the pay-type button shows the three rates.
		assertEquals("分期支付 (20.0%,70.0%,10.0%)", ((TextView) sure.findViewById(R.id.rbtn_2)).getText().toString());
		// a protocol agreed, then the box unticked (the contract page left with back): the protocol goes
		agreeContract(sure, "加急生产");
		// Unticking also starts the contract screen for a result. A canceled result leaves the box
		// unticked and clears the protocol.
		sure.findViewById(R.id.cb_agree).performClick();
		shadowOf(sure).receiveResult(startedForResult(sure, OrderContractActivity.class), Activity.RESULT_CANCELED, null);
		assertFalse(((android.widget.CheckBox) sure.findViewById(R.id.cb_agree)).isChecked());
		assertEquals("", sure.confirmOrder.getAdditionalProtocol());
		// Agreeing again is needed before submitting, this time with no protocol.
		agreeContract(sure, "");

		long orderId = sure.confirmOrder.getOrderId();
		submit(sure);
		JsonObject o = order(orderId);
		assertEquals(4, o.get("OrderType").getAsInt());
		assertEquals(20, o.get("PreMoneyRate").getAsDouble(), 0.001);
		assertEquals(1900, o.get("TotalPrice").getAsDouble(), 0.001);
		// Submitting a batch order removes its batch from the server.
		assertEquals(0, TestServer.state().array("Batches").size());
	}

	@Test
	public void sampleOrderIsOnlinePayWithoutContract() {
		Activity caller = caller();
		OrderSureAct.startByProduct(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		// A product entry orders one piece at the sample price, 40.
		assertEquals("￥40.00", text(sure, R.id.tv_totalprice)); // one sample at SamplePrice
		assertEquals(View.GONE, sure.findViewById(R.id.cb_agree).getVisibility());
		sure.findViewById(R.id.rbtn_1).performClick();
		// The options open, but installments are hidden for a sample order.
		assertEquals(View.GONE, sure.findViewById(R.id.rbtn_2).getVisibility());
		long orderId = sure.confirmOrder.getOrderId();
		submit(sure);
		JsonObject o = order(orderId);
		assertEquals(2, o.get("OrderType").getAsInt());
		assertEquals(40, o.get("TotalPrice").getAsDouble(), 0.001);
	}

	@Test
	public void fundProductWithItsAgreementPage() {
		Activity caller = caller();
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		sure.findViewById(R.id.rbtn_1).performClick();
		// rbtn_4 opens the fund options, after rbtn_1 has opened the pay-type choices.
		sure.findViewById(R.id.rbtn_4).performClick();
		// two default funds (30 and 60 days) and the custom-days row, with dividers between
		assertEquals(5, sure.fundRadioGroup.getChildCount());
		// Child 2 is the 60-day fund. Child 1 is a divider.
		assertEquals(" 60天——服务费 2.8%", ((TextView) sure.fundRadioGroup.getChildAt(2)).getText().toString());
		// custom days: 30 finds the 30-day fund, then 45 finds none, and none stays chosen
		sure.fundRadioGroup.getChildAt(4).performClick();
		sure.fundDaysEdit.setText("30");
		sure.fundSearchButton.performClick();
		sure.fundDaysEdit.setText("45");
		sure.fundSearchButton.performClick();
		assertEquals("没有搜到合适的基金产品。", sure.fundResultText.getText().toString());
		sure.fundAgreeBox.performClick();
		assertEquals("请选择基金产品", Ui.lastToast());
		// Agreeing without a chosen fund only toasts, and the box stays unticked.
		assertFalse(sure.fundAgreeBox.isChecked());
		sure.fundRadioGroup.getChildAt(2).performClick();
		sure.fundAgreeBox.performClick();
		// With the 60-day fund chosen, agreeing opens the fund's notice page. It carries the
		// amount 525.0 and fund id 2.
		Ui.await(() -> shadowOf(sure).peekNextStartedActivity() != null);
		Intent page = shadowOf(sure).getNextStartedActivity();
		assertEquals(WebAct_TitleBack.class.getName(), page.getComponent().getClassName());
		assertEquals("http://orders.example/fundnotice.html?amount=525.0&fundProduct=2", page.getStringExtra("url1"));
		sure.fundSaveButton.performClick();
		// Saving marks the fund pay type as chosen.
		assertTrue(((android.widget.RadioButton) sure.findViewById(R.id.rbtn_4)).isChecked());
		agreeContract(sure, "");
		long orderId = sure.confirmOrder.getOrderId();
		submit(sure);
		JsonObject o = order(orderId);
		assertEquals(5, o.get("OrderType").getAsInt());
		assertEquals(2, o.get("FundProductId").getAsInt());
		// The fund's days are sent as LoadPeriod: 60.
		assertEquals(60, o.get("LoadPeriod").getAsInt());
	}

	@Test
	public void noContractWithoutAnAddress() {
		synchronized (TestServer.state()) {
			for (com.google.gson.JsonElement e : TestServer.state().array("Addresses")) {
				// With no default address the screen starts without one, which blocks the
				// contract.
				e.getAsJsonObject().addProperty("IsDefault", false);
			}
		}
		Activity caller = caller();
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		android.widget.CheckBox agree = (android.widget.CheckBox) sure.findViewById(R.id.cb_agree);
		agree.performClick();
		// The box refuses to tick while no address is set.
		assertEquals("请先设置或添加收货信息", Ui.lastToast());
		assertFalse(agree.isChecked());
	}

	@Test
	public void wrongPayPasswordIsRefusedTheRightOnePaysFromTheBalance() {
		synchronized (TestServer.state()) {
			JsonObject u = TestServer.state().userById(1);
			// A security phone and a pay password let the buyer pay from the balance.
			u.addProperty("SecurityPhone", "13800000001");
			u.addProperty("PayPassword", "654321");
		}
		Activity caller = caller();
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		sure.findViewById(R.id.rbtn_1).performClick();
		sure.findViewById(R.id.rbtn_3).performClick();
		assertEquals("￥ 50000.00", sure.balanceText.getText().toString());
		// The balance option shows the balance and asks for the pay password.
		assertEquals(View.VISIBLE, sure.passwordInputLayout.getVisibility());
		sure.payPasswordEdit.setText("111111");
		sure.saveBalanceButton.performClick();
		Ui.await(() -> "密码输入有误，请核查。".equals(Ui.lastToast()));
		// A wrong password leaves the pay type at 1.
		assertEquals(1, sure.confirmOrder.getCurrentPayType());

		sure.payPasswordEdit.setText("654321");
		sure.saveBalanceButton.performClick();
		// Once the server accepts the password, the pay type becomes 3. The test polls because the
		// check is a server call.
		Ui.await(() -> sure.confirmOrder.getCurrentPayType() == 3);
		agreeContract(sure, "");
		long orderId = sure.confirmOrder.getOrderId();
		submit(sure);
		JsonObject o = order(orderId);
		assertEquals(5, o.get("OrderType").getAsInt());
		// The order is sent with UseAccountMoney true.
		assertTrue(o.get("UseAccountMoney").getAsBoolean());
	}

	@Test
	public void installmentRatesMustAddUpTo100AndEachStayWithin0And100() {
		Activity caller = caller();
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = open(shadowOf(caller).getNextStartedActivity());
		sure.findViewById(R.id.rbtn_1).performClick();
		sure.findViewById(R.id.rbtn_2).performClick();
		// 30 + 50 + 10 = 90, so saving is refused and the pay type stays 1.
		sure.preRateEdit.setText("30");
		sure.balanceRateEdit.setText("50");
		sure.qualityRateEdit.setText("10");
		sure.installmentSaveButton.performClick();
		assertEquals("比例总和应等于100%", Ui.lastToast());
		assertEquals(1, sure.confirmOrder.getCurrentPayType());

		// -10 + 90 + 20 makes 100, which the screen takes; the server does not
		sure.preRateEdit.setText("-10");
		sure.balanceRateEdit.setText("90");
		// The third rate fills in as 100 - (-10) - 90 = 20. The sum is 100, so the screen accepts
		// it.
		assertEquals("20.00", sure.qualityRateEdit.getText().toString());
		sure.installmentSaveButton.performClick();
		assertEquals(2, sure.confirmOrder.getCurrentPayType());
		agreeContract(sure, "");
		long orderId = sure.confirmOrder.getOrderId();
		sure.findViewById(R.id.btn_sure).performClick();
		// The server rejects the negative rate. Its message is toasted, no order is stored, and
		// the screen stays open.
		Ui.await(() -> "分期比例须在0到100之间".equals(Ui.lastToast()));
		assertEquals(null, order(orderId));
		assertFalse(sure.isFinishing());
	}
}
