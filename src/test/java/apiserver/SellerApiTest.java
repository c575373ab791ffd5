package apiserver;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonObject;

/** The seller methods' rules and error paths (server only, the app's calls made directly). */
public class SellerApiTest {

	private ApiServer server;

	@Before
	public void freshServer() throws Exception {
		server = new ApiServer(0);
	}

	/** A call as the logged-in seller (user 2) sends it. */
	private JsonObject seller(String file, String... nameValues) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("uid", "2");
		p.put("username", "13900000002");
		p.put("password", State.encodeToHex("123456"));
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			p.put(nameValues[i], nameValues[i + 1]);
		}
		return server.call(file, p, null);
	}

	private JsonObject order(long id) {
		return server.getState().find("Orders", "OrderId", id);
	}

	private void status(long id, int status) {
		BuyerApi.setStatus(order(id), status);
	}

	private static String failure(JsonObject reply) {
		assertEquals(reply.toString(), 0, reply.get("Status").getAsInt());
		return reply.get("Message").getAsString();
	}

	private static String confirmInfo(long orderId, long detailId, double price, int qty, String extra) {
		return "{\"OrderId\":" + orderId + ",\"ExpressPrice\":" + 0 + extra + ",\"SellProduct\":[{\"DetailId\":" + detailId
				+ ",\"Price\":" + price + ",\"Quantity\":" + qty + "}]}";
	}

	@Test
	public void confirmRefusesBadRatesAndKeepsTheOrder() {
		status(1004, 0);
		assertEquals("预付款和中期款之和不能大于100", failure(seller("sellorder", "method", "confirmOrder",
				"info", confirmInfo(1004, 4, 78, 30, ",\"StepPreRate\":50,\"StepMiddleRate\":60"))));
		status(1005, 0);
		assertEquals("采购款占比应为0或在20%～50%之间", failure(seller("sellorder", "method", "confirmOrder",
				"info", confirmInfo(1005, 5, 33, 50, ",\"PurchaseRate\":10,\"SellTradeRate\":50"))));
		assertEquals(0, order(1004).get("OrderStatus").getAsInt());
		assertEquals(30.0, order(1004).get("PreMoneyRate").getAsDouble(), 0);
		assertEquals(0, order(1005).get("OrderStatus").getAsInt());

		// unchanged terms confirm the order at once (the buyer now pays); a second confirm is refused
		seller("sellorder", "method", "confirmOrder", "info",
				"{\"OrderId\":1001,\"ExpressPrice\":10,\"SellProduct\":[{\"DetailId\":1,\"Price\":35,\"Quantity\":20}]}");
		assertEquals("待付款", order(1001).get("OrderStatusDesc").getAsString());
		assertEquals("订单当前状态（待付款）不能确认", failure(seller("sellorder", "method", "confirmOrder", "info",
				"{\"OrderId\":1001,\"SellProduct\":[]}")));
	}

	@Test
	public void shippingNeedsACodeAndAPaidOrder() {
		assertEquals("订单当前状态（待付款）不能发货", failure(seller("sellorder", "method", "SellOrderSendOut",
				"orderId", "1002", "expressCompany", "顺丰速运", "expressCode", "SF1", "expressType", "1")));
		status(1002, 3);
		assertEquals("请填写快递单号", failure(seller("sellorder", "method", "SellOrderSendOut",
				"orderId", "1002", "expressCompany", "顺丰速运", "expressCode", " ", "expressType", "1")));
		assertEquals(3, order(1002).get("OrderStatus").getAsInt());
	}

	@Test
	public void actionsInTheWrongStateAreRefused() {
		assertEquals("订单当前状态（已发货）不能取消", failure(seller("sellorder", "method", "CancelOrder",
				"orderId", "1003", "reason", "不想卖了")));
		assertEquals("订单当前状态（待卖家确认）不能申请中期款", failure(seller("sellorder", "method", "NoticeTermLending",
				"orderId", "1001")));
		assertEquals("订单不存在", failure(seller("sellorder", "method", "CancelOrder", "orderId", "1006", "reason", "x")));
		assertEquals("请先登录", failure(server.call("sellorder", new HashMap<String, String>(Map.of("method", "sellorderlist")), null)));
	}

	@Test
	public void refundAgreeIsWithinThePaidAmountAndOnlyOnce() {
		assertEquals("退款金额不能超过已付金额￥360", failure(seller("sellorder", "method", "AgreeRefund", "rid", "1", "price", "360.5")));
		assertEquals(1, server.getState().find("Refunds", "ID", 1).get("Status").getAsInt());
		assertEquals("该退款单已处理（卖家已拒绝）", failure(seller("sellorder", "method", "AgreeRefund", "rid", "2", "price", "35")));
		assertEquals("请填写拒绝理由", failure(seller("sellorder", "method", "RefuseRefund", "rid", "1", "reason", "")));
	}
}
