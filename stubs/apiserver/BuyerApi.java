// Stand-in API server (not part of the app): the buyer area's methods (cart, confirm order, order
// lists and detail, contract, fund application, and the billing stand-in for pay).
//
// State this area owns in stubs/data.json (other areas may read and change it as said here):
// - "Carts": [{UserID, Lines:[line], Checkout {SupplierId, Cids} (what submitcart staged)}], one per
//   user. A line: {Id (unique over all carts: max Id+1), ProductId, SizeId, Size (size name),
//   ProductName, ProductImagePath, Price (unit price: the catalog tier price of the product's total in
//   the lines), Unit, Quantity, IsCheck, IsSample, SupplierId, SupplierName}. Catalog's addtocart adds
//   lines (or adds to the Quantity of the line with the same ProductId+SizeId).
// - "Batches": [{BatchCode, UserID, SupplierId, SupplierName, Lines:[line]}]: quickbuy (catalog) makes
//   one; InitConfirmOrder with batch=BatchCode reads it.
// - "OrderDrafts": [{OrderId, UserID, Source "cart"|"batch"|"sample", SupplierId, SupplierName, Batch,
//   ProductId, Lines:[line]}]: made by InitConfirmOrder (it hands out the OrderId), used by SubmitOrder.
// - "Payments": [{PayCode, OrderId, Channel "tenpay"|"wxpay", Money, Paid, Applied}]: the billing
//   stand-in. Paid stays false unless a test sets it; VerificationPayResult then marks the order paid
//   (once: Applied).
// - "Orders": [order], shared with the seller area (it reads and changes the same objects):
//   {OrderId (long), UserID (buyer's user), BuyerSupplierId, BuyCompanyName, SupplierID (the seller's
//   store = the seller user's SupplierID), SalerCompanyName, OrderType (1 normal, 2 sample,
//   4 installment, 5 fund "不等贷"), OrderTypeDesc, PayType (1 online, 2 installment, 3 fund),
//   FundPayDetailType (0 balance, 1 fund product), OrderStatus, OrderStatusDesc (set both with
//   setStatus), OrderIsModified (seller changed it: buyer must confirm, status 11), CreateTime
//   "yyyy-MM-dd HH:mm:ss", AddressId, Receiver, TelPhone, PostCode, Address (one line), Memo (buyer's
//   remark), ProductMoney, ExpressMoney (freight), TotalPrice (= ProductMoney + ExpressMoney), PaidMoney,
//   PreMoneyRate, BalanceRate, QualityRate (installment, percent, sum 100), FundProductId, LoadPeriod,
//   DeductionRate, UseAccountMoney, ContractId, AdditionalProtocol, ContractText, ExpressCompany,
//   ExpressCode, CancelReason, ApplyFundPayLogs:[{Action, Time}] (a fund order starts with one),
//   Products:[{DetailId, ProductId, ProductName, ImageUrl, Price, Quantity, Size, Unit, ProductType}]}.
//   OrderStatus: -1 已取消, 0 待卖家确认 (new), 1 待付款 (seller confirmed; normal/sample), 2 待付首款
//   (seller confirmed; installment), 3 已付款待发货, 4 已发货 (buyer may confirm receipt), 5 已完成,
//   8 待付中期款 (installment, after receipt), 9 待付尾款, 11 待买家确认 (seller changed the order),
//   12 待确认付款 (fund order confirmed: buyer applies for fund pay), 13 不等贷审核中 (fund pay sent on).
//   The buyer may cancel in 0/1/2/11/12. ShowPay (list/detail) = status 1 or 2 and PayType != 3;
//   ShowConfirmReceiveGoods = status 4: both computed when the order is sent, not stored.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuyerApi {

	private BuyerApi() {
	}

	static void register(ApiServer s, State st) {
		s.on("order", "getshoppingcartlist", r -> cartOf(st, st.requireUser(r)));
		s.on("order", "changeshoppingcartItem", r -> changeCartItem(r, st));
		s.on("order", "removebatch", r -> removeBatch(r, st));
		s.on("order", "submitcart", r -> submitCart(r, st));
		s.on("order", "InitConfirmOrder", r -> initConfirmOrder(r, st));
		s.on("order", "SubmitOrder", r -> submitOrder(r, st));
		s.on("order", "GetOrderNoticeUrl", r -> orderNoticeUrl(r, st));
		s.on("order", "GetOrderCompleteViewModel", r -> orderComplete(r, st));
		s.on("order", "GetOrderListForMobile", r -> orderList(r, st));
		s.on("order", "GetOrderDetail", r -> orderDetail(r, st));
		s.on("order", "CancelOrder", r -> cancelOrder(r, st));
		s.on("order", "ConfirmReceiveGoods", r -> confirmReceiveGoods(r, st));
		s.on("order", "ConfirmOrderByBuyer", r -> confirmOrderByBuyer(r, st));
		s.on("order", "GetApplyFundPay", r -> applyFundPay(r, st));
		s.on("order", "ApplyFundPayAction", r -> applyFundPayAction(r, st));
		s.on("order", "GetOrderPay", r -> orderPay(r, st));
		s.on("order", "GetWapTenpayUrl", r -> tenpayUrl(r, st));
		s.on("order", "GetWxpayParams", r -> wxpayParams(r, st));
		s.on("order", "VerificationPayResult", r -> verifyPay(r, st));
	}

	// ---- order states (shared with the seller area) ----

	static final Map<Integer, String> STATUS = new LinkedHashMap<Integer, String>();
	static {
		STATUS.put(-1, "已取消");
		STATUS.put(0, "待卖家确认");
		STATUS.put(1, "待付款");
		STATUS.put(2, "待付首款");
		STATUS.put(3, "已付款待发货");
		STATUS.put(4, "已发货");
		STATUS.put(5, "已完成");
		STATUS.put(8, "待付中期款");
		STATUS.put(9, "待付尾款");
		STATUS.put(11, "待买家确认");
		STATUS.put(12, "待确认付款");
		STATUS.put(13, "不等贷审核中");
	}

	/** Sets OrderStatus and its OrderStatusDesc (the seller area uses this too). */
	static void setStatus(JsonObject order, int status) {
		order.addProperty("OrderStatus", status);
		order.addProperty("OrderStatusDesc", STATUS.containsKey(status) ? STATUS.get(status) : "");
	}

	static boolean showPay(JsonObject o) {
		int s = o.get("OrderStatus").getAsInt();
		return (s == 1 || s == 2) && o.get("PayType").getAsInt() != 3;
	}

	static boolean showConfirmReceiveGoods(JsonObject o) {
		return o.get("OrderStatus").getAsInt() == 4;
	}

	static String payDesc(int payType) {
		return payType == 2 ? "分期付款" : payType == 3 ? "不等贷支付" : "在线支付";
	}

	static double money(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static double num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	// ---- cart ----

	/** The user's cart lines (the user's cart is made when missing); catalog's addtocart adds to it. */
	static JsonArray cartLines(State st, int userId) {
		JsonObject cart = st.find("Carts", "UserID", userId);
		if (cart == null) {
			cart = new JsonObject();
			cart.addProperty("UserID", userId);
			cart.add("Lines", new JsonArray());
			st.array("Carts").add(cart);
		}
		return cart.getAsJsonArray("Lines");
	}

	private static int uid(State st, Request r) throws ApiError {
		return st.requireUser(r).get("UserID").getAsInt();
	}

	/** Data of getshoppingcartlist / removebatch: {Items:[{SupplierId, SupplierName, DetailList}]}. */
	static JsonObject cartOf(State st, JsonObject user) {
		Map<Integer, JsonObject> groups = new LinkedHashMap<Integer, JsonObject>();
		for (JsonElement e : cartLines(st, user.get("UserID").getAsInt())) {
			JsonObject line = e.getAsJsonObject();
			int sid = line.get("SupplierId").getAsInt();
			if (!groups.containsKey(sid)) {
				groups.put(sid, group(line, new JsonArray()));
			}
			groups.get(sid).getAsJsonArray("DetailList").add(line.deepCopy());
		}
		JsonArray items = new JsonArray();
		for (JsonObject g : groups.values()) {
			items.add(g);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	private static JsonObject group(JsonObject line, JsonArray detail) {
		JsonObject g = new JsonObject();
		g.add("SupplierId", line.get("SupplierId"));
		g.addProperty("SupplierName", State.str(line, "SupplierName"));
		g.add("DetailList", detail);
		return g;
	}

	private static JsonObject line(JsonArray lines, long id) {
		for (JsonElement e : lines) {
			if (e.getAsJsonObject().get("Id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** cid, Sid, Type (check / checkall / change / del), Amount → that supplier's group. */
	static JsonElement changeCartItem(Request r, State st) throws ApiError {
		JsonArray lines = cartLines(st, uid(st, r));
		String type = r.requireParam("Type");
		int amount = r.intParam("Amount", 0);
		int sid = r.intParam("Sid", 0);
		JsonObject line = null;
		if (!"checkall".equals(type)) {
			line = line(lines, r.longParam("cid", 0));
			if (line == null) {
				throw new ApiError("进货单中没有该商品");
			}
			sid = line.get("SupplierId").getAsInt();
		}
		switch (type) {
		case "check":
			line.addProperty("IsCheck", amount == 1);
			break;
		case "checkall":
			for (JsonElement e : lines) {
				if (e.getAsJsonObject().get("SupplierId").getAsInt() == sid) {
					e.getAsJsonObject().addProperty("IsCheck", amount == 1);
				}
			}
			break;
		case "change":
			if (amount < 1) {
				throw new ApiError("数量必须大于0");
			}
			line.addProperty("Quantity", amount);
			reprice(st, lines);
			break;
		case "del":
			lines.remove(line);
			break;
		default:
			throw new ApiError("参数错误 Type");
		}
		JsonArray detail = new JsonArray();
		String name = "";
		for (JsonElement e : lines) {
			if (e.getAsJsonObject().get("SupplierId").getAsInt() == sid) {
				detail.add(e.deepCopy());
				name = State.str(e.getAsJsonObject(), "SupplierName");
			}
		}
		JsonObject g = new JsonObject();
		g.addProperty("SupplierId", sid);
		g.addProperty("SupplierName", line != null ? State.str(line, "SupplierName") : name);
		g.add("DetailList", detail);
		return g;
	}

	/** Cids = JSON array of line ids → deletes them, Data = the whole cart. */
	static JsonElement removeBatch(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonElement cids = r.jsonParam("Cids");
		if (!cids.isJsonArray() || cids.getAsJsonArray().size() == 0) {
			throw new ApiError("请先选择想要删除的商品");
		}
		JsonArray lines = cartLines(st, user.get("UserID").getAsInt());
		for (JsonElement id : cids.getAsJsonArray()) {
			JsonObject line = line(lines, id.getAsLong());
			if (line != null) {
				lines.remove(line);
			}
		}
		return cartOf(st, user);
	}

	/**
	 * model = {List:[{Cid, Qty}], SupplierId}: stages those lines of one supplier for checkout (kept in
	 * the cart as Checkout {SupplierId, Cids}), so that InitConfirmOrder by supplierId finds them.
	 */
	static JsonElement submitCart(Request r, State st) throws ApiError {
		int userId = uid(st, r);
		JsonElement m = r.jsonParam("model");
		if (!m.isJsonObject()) {
			throw new ApiError("参数错误 model");
		}
		JsonObject model = m.getAsJsonObject();
		int sid = model.has("SupplierId") ? model.get("SupplierId").getAsInt() : 0;
		JsonArray list = model.has("List") && model.get("List").isJsonArray() ? model.getAsJsonArray("List") : new JsonArray();
		if (list.size() == 0) {
			throw new ApiError("你没有选中该商家的任何产品");
		}
		JsonArray lines = cartLines(st, userId);
		JsonArray cids = new JsonArray();
		for (JsonElement e : list) {
			JsonObject item = e.getAsJsonObject();
			JsonObject line = line(lines, item.get("Cid").getAsLong());
			if (line == null || line.get("SupplierId").getAsInt() != sid) {
				throw new ApiError("进货单中没有该商品");
			}
			int qty = item.has("Qty") ? item.get("Qty").getAsInt() : 0;
			if (qty < 1) {
				throw new ApiError("数量必须大于0");
			}
			line.addProperty("Quantity", qty);
			cids.add(line.get("Id"));
		}
		JsonObject checkout = new JsonObject();
		checkout.addProperty("SupplierId", sid);
		checkout.add("Cids", cids);
		st.find("Carts", "UserID", userId).add("Checkout", checkout);
		JsonObject d = new JsonObject();
		d.addProperty("SupplierId", sid);
		return d;
	}

	// ---- confirm order ----

	/** The user's address of that Id (account area's "Addresses"), or null. */
	static JsonObject address(State st, int userId, int addressId) {
		for (JsonElement e : st.array("Addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("UserID").getAsInt() == userId && a.get("Id").getAsInt() == addressId) {
				return a;
			}
		}
		return null;
	}

	/** "浙江省 杭州市 西湖区 文三路100号" (a city named 市辖区 or 县 is left out, as the app does). */
	static String addressLine(JsonObject a) {
		String city = State.str(a, "CityName");
		return State.str(a, "ProvinceName") + (city.equals("市辖区") || city.equals("县") || city.isEmpty() ? "" : " " + city)
				+ " " + State.str(a, "AreaName") + " " + State.str(a, "Address");
	}

	/** The buyer's fund account (array "FundAccounts", by UserID), or an empty one. */
	static JsonObject fundAccount(State st, int userId) {
		JsonObject a = st.find("FundAccounts", "UserID", userId);
		return a == null ? new JsonObject() : a;
	}

	/**
	 * Unit price of a line when qty pieces of its product are ordered: the product's SamplePrice for a
	 * sample, else the catalog's tier price for qty, else (product gone) the line's own Price.
	 */
	static double unitPrice(State st, JsonObject line, int qty) {
		JsonObject p = CatalogApi.product(st, line.get("ProductId").getAsInt());
		if (p == null) {
			return num(line, "Price");
		}
		return line.get("IsSample").getAsBoolean() ? num(p, "SamplePrice") : CatalogApi.tierPrice(p, qty);
	}

	/** All lines of the product take the price of the product's total quantity in them (as addtocart does). */
	static void reprice(State st, JsonArray lines) {
		Map<Integer, Integer> perProduct = new LinkedHashMap<Integer, Integer>();
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			perProduct.merge(l.get("ProductId").getAsInt(), l.get("Quantity").getAsInt(), Integer::sum);
		}
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			l.addProperty("Price", unitPrice(st, l, perProduct.get(l.get("ProductId").getAsInt())));
		}
	}

	/**
	 * Lines of what is being ordered: the staged (else checked) cart lines of a supplier, a quickbuy
	 * batch, or one sample of a product. Each line's Price is set to the price for its quantity (all
	 * sizes of one product together).
	 */
	private static JsonArray draftLines(Request r, State st, int userId, JsonObject draft) throws ApiError {
		JsonArray lines = new JsonArray();
		if (r.param("supplierId") != null) {
			int sid = r.intParam("supplierId", 0);
			JsonObject cart = st.find("Carts", "UserID", userId);
			JsonObject checkout = cart == null || !cart.has("Checkout") ? null : cart.getAsJsonObject("Checkout");
			for (JsonElement e : cartLines(st, userId)) {
				JsonObject l = e.getAsJsonObject();
				boolean staged = checkout != null && checkout.get("SupplierId").getAsInt() == sid
						? checkout.getAsJsonArray("Cids").contains(l.get("Id"))
						: l.get("IsCheck").getAsBoolean();
				if (l.get("SupplierId").getAsInt() == sid && staged) {
					lines.add(l.deepCopy());
				}
			}
			draft.addProperty("Source", "cart");
			draft.addProperty("SupplierId", sid);
		} else if (r.param("batch") != null) {
			String code = r.param("batch");
			JsonObject batch = null;
			for (JsonElement e : st.array("Batches")) {
				JsonObject b = e.getAsJsonObject();
				if (code.equals(State.str(b, "BatchCode")) && b.get("UserID").getAsInt() == userId) {
					batch = b;
				}
			}
			if (batch == null) {
				throw new ApiError("订单批次不存在或已失效");
			}
			lines = batch.getAsJsonArray("Lines").deepCopy();
			draft.addProperty("Source", "batch");
			draft.addProperty("Batch", code);
		} else {
			int pid = r.intParam("productId", 0);
			JsonObject p = CatalogApi.product(st, pid);
			if (p == null || !(p.has("IsSample") && p.get("IsSample").getAsBoolean())) {
				throw new ApiError("该商品不提供样品");
			}
			JsonObject l = new JsonObject();
			l.addProperty("Id", 0);
			l.addProperty("ProductId", pid);
			l.addProperty("SizeId", 0);
			l.addProperty("Size", "样品");
			l.addProperty("ProductName", State.str(p, "ProductName"));
			l.addProperty("ProductImagePath", State.str(p, "ProductImage"));
			l.addProperty("Price", num(p, "SamplePrice"));
			l.addProperty("Unit", p.has("Unit") ? State.str(p, "Unit") : "件");
			l.addProperty("Quantity", 1);
			l.addProperty("IsCheck", true);
			l.addProperty("IsSample", true);
			l.add("SupplierId", p.get("SupplierId"));
			JsonObject store = CatalogApi.store(st, p.get("SupplierId").getAsInt());
			l.addProperty("SupplierName", store == null ? "" : State.str(store, "CompanyName"));
			lines.add(l);
			draft.addProperty("Source", "sample");
			draft.addProperty("ProductId", pid);
		}
		if (lines.size() == 0) {
			throw new ApiError("没有要结算的商品");
		}
		reprice(st, lines);
		JsonObject first = lines.get(0).getAsJsonObject();
		draft.add("SupplierId", first.get("SupplierId"));
		draft.addProperty("SupplierName", State.str(first, "SupplierName"));
		return lines;
	}

	private static long nextOrderId(State st) {
		return Math.max(st.nextId("Orders", "OrderId"), st.nextId("OrderDrafts", "OrderId"));
	}

	/**
	 * supplierId | batch | productId → InitConfirmOrder: the products with their prices, the sum, the
	 * default address, the pay options with the default installment split (30/60/10) and the fund
	 * products, and the OrderId the order will get (a draft, until SubmitOrder).
	 */
	static JsonElement initConfirmOrder(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		int userId = user.get("UserID").getAsInt();
		JsonObject draft = new JsonObject();
		JsonArray lines = draftLines(r, st, userId, draft);
		long orderId = nextOrderId(st);
		draft.addProperty("OrderId", orderId);
		draft.addProperty("UserID", userId);
		draft.addProperty("ContractId", orderId + 4000);
		draft.add("Lines", lines);
		JsonArray drafts = st.array("OrderDrafts");
		for (int i = drafts.size() - 1; i >= 0; i--) {
			if (drafts.get(i).getAsJsonObject().get("UserID").getAsInt() == userId) {
				drafts.remove(i);
			}
		}
		drafts.add(draft);

		double sum = 0;
		int count = 0;
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			sum += num(l, "Price") * l.get("Quantity").getAsInt();
			count += l.get("Quantity").getAsInt();
		}
		boolean sample = "sample".equals(State.str(draft, "Source"));
		JsonObject fund = fundAccount(st, userId);
		JsonObject d = new JsonObject();
		d.addProperty("OrderId", orderId);
		d.addProperty("ContractId", orderId + 4000);
		d.add("SupplierId", draft.get("SupplierId"));
		d.addProperty("SupplierName", State.str(draft, "SupplierName"));
		d.addProperty("Batch", State.str(draft, "Batch"));
		d.addProperty("ProductId", draft.has("ProductId") ? draft.get("ProductId").getAsInt() : 0);
		d.addProperty("IsSample", sample);
		d.add("ProductList", lines);
		d.addProperty("TotalProductMoney", money(sum));
		d.addProperty("TotalProductCount", count);
		JsonObject addr = AccountApi.defaultAddress(st, userId);
		if (addr != null) {
			d.add("DefaultAddress", addr);
		}
		d.addProperty("Freight", 0);
		d.addProperty("CurrentPayType", 1);
		d.addProperty("FundPayDetailType", 0);
		d.addProperty("PreMoneyRate", 30);
		d.addProperty("BalanceRate", 60);
		d.addProperty("QualityRate", 10);
		d.addProperty("CanUseInstallmentPay", !sample);
		boolean canUseFund = !sample && fund.has("CanUseFund") && fund.get("CanUseFund").getAsBoolean();
		d.addProperty("CanUseFund", canUseFund);
		d.addProperty("CanUseFundAccount", canUseFund);
		d.add("FilterFundProducts", canUseFund ? st.array("FundProducts").deepCopy() : new JsonArray());
		d.addProperty("SFMoney", num(fund, "SFMoney"));
		d.addProperty("SFMaterialMoney", num(fund, "SFMaterialMoney"));
		d.addProperty("SFProvisionsMoneny", num(fund, "SFProvisionsMoneny"));
		d.addProperty("IsSetSecureMobile", !State.str(user, "SecurityPhone").isEmpty());
		d.addProperty("IsSetPayPassword", !State.str(user, "PayPassword").isEmpty());
		d.addProperty("AdditionalProtocol", "");
		d.addProperty("Message", "");
		d.addProperty("ShopCartInfo", "");
		return d;
	}

	/**
	 * data = InitConfirmOrder_Submit: checks it against the draft of its OrderId and creates the order
	 * (status 0), with the prices of the draft and the freight given; the ordered lines leave the cart
	 * (a quickbuy batch is used up).
	 */
	static JsonElement submitOrder(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		int userId = user.get("UserID").getAsInt();
		JsonElement de = r.jsonParam("data");
		if (!de.isJsonObject()) {
			throw new ApiError("参数错误 data");
		}
		JsonObject data = de.getAsJsonObject();
		long orderId = data.has("OrderId") ? data.get("OrderId").getAsLong() : 0;
		JsonObject draft = st.find("OrderDrafts", "OrderId", orderId);
		if (draft == null || draft.get("UserID").getAsInt() != userId) {
			throw new ApiError("订单已提交或已失效，请重新下单");
		}
		JsonObject sentAddr = data.has("DefaultAddress") && data.get("DefaultAddress").isJsonObject()
				? data.getAsJsonObject("DefaultAddress") : null;
		int addressId = sentAddr == null || !sentAddr.has("Id") ? 0 : sentAddr.get("Id").getAsInt();
		JsonObject addr = address(st, userId, addressId);
		if (addr == null) {
			throw new ApiError("请选择收货地址");
		}
		addr = AccountApi.addressOut(st, addr);
		double freight = num(data, "Freight");
		if (freight < 0 || money(freight) != freight) {
			throw new ApiError("运费填写格式错误");
		}
		boolean sample = "sample".equals(State.str(draft, "Source"));
		int payType = data.has("CurrentPayType") ? data.get("CurrentPayType").getAsInt() : 1;
		if (payType < 1 || payType > 3 || (sample && payType != 1)) {
			throw new ApiError("请选择支付方式");
		}
		double productMoney = 0;
		JsonArray products = new JsonArray();
		int detailId = 0;
		for (JsonElement e : st.array("Orders")) {
			for (JsonElement p : e.getAsJsonObject().getAsJsonArray("Products")) {
				detailId = Math.max(detailId, p.getAsJsonObject().get("DetailId").getAsInt());
			}
		}
		for (JsonElement e : draft.getAsJsonArray("Lines")) {
			JsonObject l = e.getAsJsonObject();
			productMoney += num(l, "Price") * l.get("Quantity").getAsInt();
			JsonObject p = new JsonObject();
			p.addProperty("DetailId", ++detailId);
			p.add("ProductId", l.get("ProductId"));
			p.addProperty("ProductName", State.str(l, "ProductName"));
			p.addProperty("ImageUrl", State.str(l, "ProductImagePath"));
			p.add("Price", l.get("Price"));
			p.add("Quantity", l.get("Quantity"));
			p.addProperty("Size", State.str(l, "Size"));
			p.addProperty("Unit", State.str(l, "Unit"));
			p.addProperty("ProductType", sample ? 2 : 1);
			products.add(p);
		}
		productMoney = money(productMoney);
		double total = money(productMoney + freight);
		double pre = 0, balance = 0, quality = 0;
		int fundDetail = 0;
		JsonObject fundProduct = null;
		if (payType == 2) {
			pre = num(data, "PreMoneyRate");
			balance = num(data, "BalanceRate");
			quality = num(data, "QualityRate");
			for (double rate : new double[] { pre, balance, quality }) {
				if (rate < 0 || rate > 100) {
					throw new ApiError("分期比例须在0到100之间");
				}
			}
			if (Math.abs(pre + balance + quality - 100) > 0.001) {
				throw new ApiError("比例总和应等于100%");
			}
		} else if (payType == 3) {
			JsonObject fund = fundAccount(st, userId);
			if (!(fund.has("CanUseFund") && fund.get("CanUseFund").getAsBoolean())) {
				throw new ApiError("您尚未开通不等贷服务，请去电脑端申请。");
			}
			fundDetail = data.has("FundPayDetailType") ? data.get("FundPayDetailType").getAsInt() : 0;
			if (fundDetail == 0) {
				if (State.str(user, "PayPassword").isEmpty() || !State.str(user, "PayPassword").equals(State.str(data, "PayPassword"))) {
					throw new ApiError("支付密码错误");
				}
				if (num(fund, "SFMoney") < total) {
					throw new ApiError("您的不等贷余额不足以支付此订单。");
				}
			} else {
				JsonObject sel = data.has("SelectedFundProduct") && data.get("SelectedFundProduct").isJsonObject()
						? data.getAsJsonObject("SelectedFundProduct") : null;
				fundProduct = sel == null || !sel.has("Id") ? null : st.find("FundProducts", "Id", sel.get("Id").getAsLong());
				if (fundProduct == null) {
					throw new ApiError("尚未选择基金产品");
				}
			}
		}
		JsonObject saler = CatalogApi.store(st, draft.get("SupplierId").getAsInt());
		JsonObject o = new JsonObject();
		o.addProperty("OrderId", orderId);
		o.addProperty("UserID", userId);
		o.add("BuyerSupplierId", user.get("SupplierID"));
		o.addProperty("BuyCompanyName", State.str(user, "CompanyName"));
		o.add("SupplierID", draft.get("SupplierId"));
		o.addProperty("SalerCompanyName", saler != null && saler.has("CompanyName") ? State.str(saler, "CompanyName") : State.str(draft, "SupplierName"));
		int orderType = sample ? 2 : payType == 2 ? 4 : payType == 3 ? 5 : 1;
		o.addProperty("OrderType", orderType);
		o.addProperty("OrderTypeDesc", orderType == 2 ? "样品订单" : orderType == 4 ? "分期订单" : orderType == 5 ? "不等贷订单" : "普通订单");
		o.addProperty("PayType", payType);
		o.addProperty("FundPayDetailType", fundDetail);
		setStatus(o, 0);
		o.addProperty("OrderIsModified", false);
		o.addProperty("CreateTime", State.now());
		o.addProperty("AddressId", addressId);
		o.addProperty("Receiver", State.str(addr, "Receiver"));
		o.addProperty("TelPhone", State.str(addr, "Phone"));
		o.addProperty("PostCode", State.str(addr, "PostCode"));
		o.addProperty("Address", addressLine(addr));
		o.addProperty("Memo", State.str(data, "Remark"));
		o.addProperty("ProductMoney", productMoney);
		o.addProperty("ExpressMoney", freight);
		o.addProperty("TotalPrice", total);
		o.addProperty("PaidMoney", 0.0);
		o.addProperty("PreMoneyRate", pre);
		o.addProperty("BalanceRate", balance);
		o.addProperty("QualityRate", quality);
		o.addProperty("FundProductId", fundProduct == null ? 0 : fundProduct.get("Id").getAsInt());
		o.addProperty("LoadPeriod", fundProduct == null ? 0 : fundProduct.get("LoadPeriod").getAsInt());
		o.addProperty("DeductionRate", fundProduct == null ? 0 : num(fundProduct, "DeductionRate"));
		o.addProperty("UseAccountMoney", payType == 3 && fundDetail == 0);
		o.add("ContractId", draft.get("ContractId"));
		o.addProperty("AdditionalProtocol", State.str(data, "AdditionalProtocol"));
		o.addProperty("ContractText", "");
		o.addProperty("ExpressCompany", "");
		o.addProperty("ExpressCode", "");
		o.addProperty("CancelReason", "");
		JsonArray logs = new JsonArray();
		if (payType == 3) {
			logs.add(log("submit"));
		}
		o.add("ApplyFundPayLogs", logs);
		o.add("Products", products);
		st.array("Orders").add(o);

		st.array("OrderDrafts").remove(draft);
		if ("cart".equals(State.str(draft, "Source"))) {
			JsonArray cart = cartLines(st, userId);
			for (JsonElement e : draft.getAsJsonArray("Lines")) {
				JsonObject l = line(cart, e.getAsJsonObject().get("Id").getAsLong());
				if (l != null) {
					cart.remove(l);
				}
			}
			st.find("Carts", "UserID", userId).remove("Checkout");
		} else if ("batch".equals(State.str(draft, "Source"))) {
			JsonArray batches = st.array("Batches");
			for (int i = batches.size() - 1; i >= 0; i--) {
				if (State.str(draft, "Batch").equals(State.str(batches.get(i).getAsJsonObject(), "BatchCode"))) {
					batches.remove(i);
				}
			}
		}
		JsonObject d = new JsonObject();
		d.addProperty("OrderId", orderId);
		return d;
	}

	private static JsonObject log(String action) {
		JsonObject l = new JsonObject();
		l.addProperty("Action", action);
		l.addProperty("Time", State.now());
		return l;
	}

	/** finaceAmount, fundProduct → {WebUrl} of the fund agreement page for that amount and product. */
	static JsonElement orderNoticeUrl(Request r, State st) throws ApiError {
		st.requireUser(r);
		JsonObject fp = st.find("FundProducts", "Id", r.longParam("fundProduct", 0));
		if (fp == null) {
			throw new ApiError("尚未选择基金产品");
		}
		JsonObject d = new JsonObject();
		d.addProperty("WebUrl", "http://orders.example/fundnotice.html?amount=" + r.doubleParam("finaceAmount", 0)
				+ "&fundProduct=" + fp.get("Id").getAsInt());
		return d;
	}

	// ---- orders ----

	/** The order of that id bought by the user (isweb 1) or sold by the user's store (isweb 0). */
	static JsonObject order(State st, JsonObject user, long orderId, boolean bought) throws ApiError {
		JsonObject o = st.find("Orders", "OrderId", orderId);
		if (o == null || !(bought ? o.get("UserID").getAsInt() == user.get("UserID").getAsInt()
				: o.get("SupplierID").getAsInt() == user.get("SupplierID").getAsInt())) {
			throw new ApiError("订单不存在");
		}
		return o;
	}

	static JsonElement orderComplete(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonObject o = order(st, user, r.longParam("orderId", 0), true);
		JsonObject d = new JsonObject();
		d.addProperty("NotifyMobile", State.str(user, "Mobile"));
		d.add("OrderId", o.get("OrderId"));
		d.add("TotalPrice", o.get("TotalPrice"));
		d.addProperty("PayDesc", payDesc(o.get("PayType").getAsInt()));
		d.add("OrderStatus", o.get("OrderStatus"));
		d.add("OrderStatusDesc", o.get("OrderStatusDesc"));
		d.add("OrderType", o.get("OrderType"));
		d.addProperty("IsAdmin", user.has("IsAdmin") && user.get("IsAdmin").getAsInt() == 1);
		d.addProperty("Message", "");
		return d;
	}

	private static JsonArray productsOf(JsonObject o) {
		return o.getAsJsonArray("Products").deepCopy();
	}

	/** ordertype, isweb (1 bought / 0 sold), pageindex, pageSize → PagedList of MOrderInfo, newest first. */
	static JsonElement orderList(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		int type = r.intParam("ordertype", 1);
		boolean bought = r.intParam("isweb", 1) == 1;
		int pageIndex = r.intParam("pageindex", 1);
		int pageSize = r.intParam("pageSize", 20);
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Orders")) {
			JsonObject o = e.getAsJsonObject();
			boolean own = bought ? o.get("UserID").getAsInt() == user.get("UserID").getAsInt()
					: o.get("SupplierID").getAsInt() == user.get("SupplierID").getAsInt();
			if (own && o.get("OrderType").getAsInt() == type) {
				mine.add(o);
			}
		}
		State.newestFirst(mine, "OrderId");
		JsonArray all = new JsonArray();
		for (JsonObject o : mine) {
			JsonObject i = new JsonObject();
			i.add("OrderId", o.get("OrderId"));
			i.add("OrderStatus", o.get("OrderStatus"));
			i.add("OrderStatusDesc", o.get("OrderStatusDesc"));
			i.add("OrderType", o.get("OrderType"));
			i.add("PayType", o.get("PayType"));
			i.addProperty("CompanyName", State.str(o, bought ? "SalerCompanyName" : "BuyCompanyName"));
			i.add("TotalPrice", o.get("TotalPrice"));
			i.addProperty("CreateTimeDesc", State.str(o, "CreateTime"));
			i.addProperty("ShowPay", showPay(o));
			i.addProperty("ShowConfirmReceiveGoods", showConfirmReceiveGoods(o));
			i.add("OrderDetailInfo", productsOf(o));
			all.add(i);
		}
		JsonObject d = new JsonObject();
		d.add("Items", State.page(all, pageIndex, pageSize));
		d.addProperty("PageIndex", Math.max(pageIndex, 1));
		d.addProperty("PageSize", pageSize < 1 ? 20 : pageSize);
		d.addProperty("Total", all.size());
		d.addProperty("RowCount", all.size());
		return d;
	}

	/** orderid, isweb → MOrderDetail {OrderInfo, OrderIsModified, OrderPriceInfo, OrderProductList}. */
	static JsonElement orderDetail(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonObject o = order(st, user, r.longParam("orderid", 0), r.intParam("isweb", 1) == 1);
		JsonObject info = new JsonObject();
		for (String k : new String[] { "OrderId", "OrderType", "OrderTypeDesc", "OrderStatus", "OrderStatusDesc",
				"Receiver", "TelPhone", "Address", "TotalPrice", "SalerCompanyName", "ExpressCompany", "ExpressCode" }) {
			info.add(k, o.get(k));
		}
		info.addProperty("CreateTimeDesc", State.str(o, "CreateTime"));
		info.addProperty("BuyerCompanyName", State.str(o, "BuyCompanyName"));
		int qty = 0;
		for (JsonElement p : o.getAsJsonArray("Products")) {
			qty += p.getAsJsonObject().get("Quantity").getAsInt();
		}
		info.addProperty("SumQuantity", qty);
		info.addProperty("ShowExpressInfo", !State.str(o, "ExpressCode").isEmpty());
		info.addProperty("ShowPay", showPay(o));
		info.addProperty("ShowConfirmReceiveGoods", showConfirmReceiveGoods(o));
		double total = num(o, "TotalPrice");
		JsonObject price = new JsonObject();
		price.add("OrderId", o.get("OrderId"));
		price.add("ProductMoney", o.get("ProductMoney"));
		price.add("ExpressMoney", o.get("ExpressMoney"));
		price.add("PaidMoney", o.get("PaidMoney"));
		price.add("PreMoneyRate", o.get("PreMoneyRate"));
		price.addProperty("PreMoney", money(total * num(o, "PreMoneyRate") / 100));
		price.add("BalanceRate", o.get("BalanceRate"));
		price.addProperty("Balance", money(total * num(o, "BalanceRate") / 100));
		price.add("QualityRate", o.get("QualityRate"));
		price.addProperty("QualityMoney", money(total * num(o, "QualityRate") / 100));
		price.add("FundProductId", o.get("FundProductId"));
		price.add("LoadPeriod", o.get("LoadPeriod"));
		price.add("DeductionRate", o.get("DeductionRate"));
		JsonObject d = new JsonObject();
		d.add("OrderInfo", info);
		d.add("OrderIsModified", o.get("OrderIsModified"));
		d.add("OrderPriceInfo", price);
		d.add("OrderProductList", productsOf(o));
		return d;
	}

	/** orderId, isweb: the buyer (or the selling store) cancels an order in status 0, 1, 2, 11 or 12. */
	static JsonElement cancelOrder(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		boolean bought = r.intParam("isweb", 1) == 1;
		JsonObject o = order(st, user, r.longParam("orderId", 0), bought);
		int s = o.get("OrderStatus").getAsInt();
		if (!(s == 0 || s == 1 || s == 2 || s == 11 || s == 12)) {
			throw new ApiError("订单当前状态不能取消");
		}
		setStatus(o, -1);
		o.addProperty("CancelReason", bought ? "买家取消" : "卖家取消");
		return JsonNull.INSTANCE;
	}

	/** orderId: the buyer has the goods (status 4) → 5 done, or 8 for an installment order. */
	static JsonElement confirmReceiveGoods(Request r, State st) throws ApiError {
		JsonObject o = order(st, st.requireUser(r), r.longParam("orderId", 0), true);
		if (!showConfirmReceiveGoods(o)) {
			throw new ApiError("订单当前不能确认收货");
		}
		setStatus(o, o.get("OrderType").getAsInt() == 4 ? 8 : 5);
		return JsonNull.INSTANCE;
	}

	/** orderId: the buyer accepts the order the seller changed (11) → 1, 2 (installment) or 12 (fund). */
	static JsonElement confirmOrderByBuyer(Request r, State st) throws ApiError {
		JsonObject o = order(st, st.requireUser(r), r.longParam("orderId", 0), true);
		if (o.get("OrderStatus").getAsInt() != 11) {
			throw new ApiError("订单当前不需要确认");
		}
		int type = o.get("OrderType").getAsInt();
		setStatus(o, type == 5 ? 12 : type == 4 ? 2 : 1);
		o.addProperty("OrderIsModified", false);
		JsonObject d = new JsonObject();
		d.add("code", o.get("OrderStatus"));
		d.add("message", o.get("OrderStatusDesc"));
		return d;
	}

	// ---- fund pay ----

	private static JsonObject fundOrder(Request r, State st) throws ApiError {
		JsonObject o = order(st, st.requireUser(r), r.longParam("orderId", 0), true);
		if (o.get("OrderType").getAsInt() != 5) {
			throw new ApiError("该订单不是不等贷订单");
		}
		return o;
	}

	/** orderId → ApplyFundPayModel of a fund order. */
	static JsonElement applyFundPay(Request r, State st) throws ApiError {
		JsonObject o = fundOrder(r, st);
		JsonObject d = new JsonObject();
		d.add("OrderId", o.get("OrderId"));
		d.add("OrderStatus", o.get("OrderStatus"));
		d.add("OrderStatusDesc", o.get("OrderStatusDesc"));
		d.add("OrderType", o.get("OrderType"));
		d.addProperty("PayDesc", payDesc(o.get("PayType").getAsInt()));
		d.add("TotalPrice", o.get("TotalPrice"));
		d.add("UseAccountMoney", o.get("UseAccountMoney"));
		d.addProperty("ApplyFundPayLogsCount", o.getAsJsonArray("ApplyFundPayLogs").size());
		return d;
	}

	/**
	 * orderId, action, for a fund order waiting for pay (12): "0" (one log so far) sends it to the
	 * seller to confirm; "1" (two logs) sends it to the fund provider (13).
	 */
	static JsonElement applyFundPayAction(Request r, State st) throws ApiError {
		JsonObject o = fundOrder(r, st);
		String action = r.requireParam("action");
		JsonArray logs = o.getAsJsonArray("ApplyFundPayLogs");
		if (o.get("OrderStatus").getAsInt() != 12 || !(action.equals("0") && logs.size() == 1 || action.equals("1") && logs.size() == 2)) {
			throw new ApiError("订单当前不能申请不等贷支付");
		}
		logs.add(log(action));
		if (action.equals("1")) {
			setStatus(o, 13);
		} else {
			o.addProperty("OrderStatusDesc", "待卖家确认付款");
		}
		return JsonNull.INSTANCE;
	}

	// ---- pay (billing stand-in) ----

	/** The amount due now: the down payment of an installment order waiting for it, else what is left. */
	static double due(JsonObject o) {
		if (o.get("OrderStatus").getAsInt() == 2) {
			return money(num(o, "TotalPrice") * num(o, "PreMoneyRate") / 100);
		}
		return money(num(o, "TotalPrice") - num(o, "PaidMoney"));
	}

	private static JsonObject payableOrder(Request r, State st) throws ApiError {
		JsonObject o = order(st, st.requireUser(r), r.longParam("orderId", 0), true);
		if (!showPay(o)) {
			throw new ApiError("订单当前无需支付");
		}
		return o;
	}

	/** orderId → PayInfo: receiver, phone, address, the amount due and its lines. */
	static JsonElement orderPay(Request r, State st) throws ApiError {
		JsonObject o = payableOrder(r, st);
		JsonObject d = new JsonObject();
		d.add("UserName", o.get("Receiver"));
		d.add("Phone", o.get("TelPhone"));
		d.add("Address", o.get("Address"));
		d.add("ProductMoney", o.get("ProductMoney"));
		d.add("ExpressMoney", o.get("ExpressMoney"));
		d.add("TotalMoney", o.get("TotalPrice"));
		d.addProperty("PayMoney", due(o));
		JsonArray lines = new JsonArray();
		lines.add(moneyLine("商品金额", num(o, "ProductMoney")));
		lines.add(moneyLine("运费", num(o, "ExpressMoney")));
		lines.add(moneyLine("已付金额", num(o, "PaidMoney")));
		lines.add(moneyLine("本次应付", due(o)));
		d.add("OrderPayMoneyDetails", lines);
		return d;
	}

	private static JsonObject moneyLine(String desc, double v) {
		JsonObject l = new JsonObject();
		l.addProperty("MoneyDesc", desc);
		l.addProperty("MoneyValue", money(v));
		return l;
	}

	/** A new pay code for the amount due on the order; Paid stays false unless a test sets it. */
	private static JsonObject payment(State st, JsonObject o, String channel) {
		JsonObject p = new JsonObject();
		p.addProperty("PayCode", (channel.equals("tenpay") ? "CFT" : "WX") + o.get("OrderId").getAsLong() + "-"
				+ (st.array("Payments").size() + 1));
		p.add("OrderId", o.get("OrderId"));
		p.addProperty("Channel", channel);
		p.addProperty("Money", due(o));
		p.addProperty("Paid", false);
		st.array("Payments").add(p);
		return p;
	}

	/** orderId → Pay_CFT_Params {url, callbackurl, orderpaycode, hasPayed}: the Tenpay page for the amount due. */
	static JsonElement tenpayUrl(Request r, State st) throws ApiError {
		JsonObject p = payment(st, payableOrder(r, st), "tenpay");
		JsonObject d = new JsonObject();
		d.addProperty("url", "http://pay.example/tenpay/wappay?paycode=" + State.str(p, "PayCode") + "&fee=" + num(p, "Money"));
		d.addProperty("callbackurl", "http://pay.example/tenpay/callback");
		d.add("orderpaycode", p.get("PayCode"));
		d.addProperty("hasPayed", false);
		return d;
	}

	/** orderId, ip → the WeChat PayReq fields, package and orderpaycode. */
	static JsonElement wxpayParams(Request r, State st) throws ApiError {
		JsonObject p = payment(st, payableOrder(r, st), "wxpay");
		String code = State.str(p, "PayCode");
		JsonObject d = new JsonObject();
		d.addProperty("appid", "YOUR_WX_APP_ID");
		d.addProperty("partnerid", "1900000109");
		d.addProperty("prepayid", "wx" + code);
		d.addProperty("noncestr", Integer.toHexString(code.hashCode()));
		d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		d.addProperty("package", "Sign=WXPay");
		d.addProperty("sign", Integer.toHexString((code + r.param("ip", "")).hashCode()).toUpperCase());
		d.add("orderpaycode", p.get("PayCode"));
		return d;
	}

	/**
	 * orderpaycode → Status 1 only once that payment is paid (then the order is paid: status 3, PaidMoney
	 * up by the amount, once); else Status 0 "尚未支付成功".
	 */
	static JsonElement verifyPay(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		String code = r.requireParam("orderpaycode");
		JsonObject p = null;
		for (JsonElement e : st.array("Payments")) {
			if (code.equals(State.str(e.getAsJsonObject(), "PayCode"))) {
				p = e.getAsJsonObject();
			}
		}
		if (p == null) {
			throw new ApiError("支付单不存在");
		}
		JsonObject o = order(st, user, p.get("OrderId").getAsLong(), true);
		if (!p.get("Paid").getAsBoolean()) {
			throw new ApiError("尚未支付成功");
		}
		if (!(p.has("Applied") && p.get("Applied").getAsBoolean())) {
			p.addProperty("Applied", true);
			o.addProperty("PaidMoney", money(num(o, "PaidMoney") + num(p, "Money")));
			if (showPay(o)) {
				setStatus(o, 3);
			}
		}
		JsonObject d = new JsonObject();
		d.add("OrderId", o.get("OrderId"));
		d.addProperty("hasPayed", true);
		return d;
	}
}
