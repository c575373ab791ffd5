// Stand-in API server (not part of the app): the seller area's methods (seller order lists and detail,
// cancel, middle-payment notice, confirm with the seller's prices/quantities/freight/rates, contract
// draft and text, express companies and shipping, refund requests: list, detail, agree, refuse).
//
// The orders are the buyer area's "Orders" (shape in BuyerApi.java): the seller is the user whose
// SupplierID equals the order's SupplierID. Seller-side fields this area adds to those same objects
// (absent = the default in brackets): SellTradeRate [50] and BuyTradeRate [100 - SellTradeRate] (who
// bears the trade fee, percent), PurchaseRate [0] (purchase share of a fund order), MaterialsRateLower
// [20] / MaterialsRateUpper [50] (its bounds), Flag [1 for a balance fund order, else 0; 1 = no purchase
// part], SeviceFeeRate [DeductionRate, else 1], ZeroPurchaseSeviceFeeRate [0.5], ServiceFee [0],
// FundServiceCompany, IsCash, CreditMoney [TotalPrice], TradeFee, SellerNotes, ContractDraft (the
// OD_Result the seller posted), ExpressId, SendTime, CancelTime, TermLendingTime. Statuses and their
// texts: BuyerApi.setStatus. Installment rates are the buyer area's PreMoneyRate / BalanceRate /
// QualityRate (= the app's StepPreRate / StepMiddleRate / StepEndRate).
//
// State this area owns in stubs/data.json:
// - "ExpressCompanies": [{ExpressId, ExpressCompany}], one named exactly "其他" (free-text name).
// - "Refunds": [{ID, OrderID, RefundMoney, RefundDescription, CreateTime, Status (1 待处理, 2 卖家已同意,
//   3 卖家已拒绝), SFRefundStatus (true once agreed: the last step is done on the PC site), AgreedMoney,
//   RefuseReason, HandleTime}].
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SellerApi {

	private SellerApi() {
	}

	static void register(ApiServer s, State st) {
		s.on("sellorder", "sellorderlist", r -> orderList(r, st));
		s.on("sellorder", "sellorderdetail", r -> orderDetail(r, st));
		s.on("sellorder", "CancelOrder", r -> cancelOrder(r, st));
		s.on("sellorder", "NoticeTermLending", r -> noticeTermLending(r, st));
		s.on("sellorder", "confirmOrder", r -> confirmOrder(r, st));
		s.on("sellorder", "SellExpressInfo", r -> expressInfo(r, st));
		s.on("sellorder", "SellOrderSendOut", r -> sendOut(r, st));
		s.on("sellorder", "SellReFundList", r -> refundList(r, st));
		s.on("sellorder", "sellrefunddetail", r -> refundDetail(r, st));
		s.on("sellorder", "AgreeRefund", r -> agreeRefund(r, st));
		s.on("sellorder", "RefuseRefund", r -> refuseRefund(r, st));
		s.on("order", "ChangeCotractBySeller", r -> changeContract(r, st));
		s.on("order", "ModifyContract", r -> modifyContract(r, st));
	}

	// ---- orders ----

	/** Data → OrderListResult4Seller {IsUnautherizedUser, Items:[row]}: the seller's orders of one type, newest first. */
	static JsonElement orderList(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		int type = r.intParam("ordertype", 0);
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Orders")) {
			JsonObject o = e.getAsJsonObject();
			if (isSellers(o, user) && (type <= 0 || o.get("OrderType").getAsInt() == type)) {
				mine.add(o);
			}
		}
		State.newestFirst(mine, "OrderId");
		JsonArray rows = new JsonArray();
		for (JsonObject o : mine) {
			JsonObject row = new JsonObject();
			row.add("OrderId", o.get("OrderId"));
			row.add("OrderStatus", o.get("OrderStatusDesc"));
			row.add("BuyCompanyName", o.get("BuyCompanyName"));
			row.add("TotalPrice", o.get("TotalPrice"));
			row.add("CreateTime", o.get("CreateTime"));
			row.add("ExpressMoney", o.get("ExpressMoney"));
			row.add("PayType", o.get("PayType"));
			row.addProperty("OrderType", o.get("OrderType").getAsString());
			row.add("OrderProducts", products(o));
			rows.add(row);
		}
		JsonObject d = new JsonObject();
		d.addProperty("IsUnautherizedUser", bool(user, "IsUnautherizedUser"));
		d.add("Items", State.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
		return d;
	}

	/** Data → OD_Result {OrderBaseInfo, ExpressInfo, BuyerInfo, PayInfo, ProductList}, every part present. */
	static JsonElement orderDetail(Request r, State st) throws ApiError {
		JsonObject o = sellersOrder(r, st, r.longParam("orderid", 0));
		int status = o.get("OrderStatus").getAsInt();
		int type = o.get("OrderType").getAsInt();
		int payType = o.get("PayType").getAsInt();

		JsonObject base = new JsonObject();
		base.add("OrderId", o.get("OrderId"));
		base.addProperty("OrderStatus", status);
		base.add("OrderStatusDesc", o.get("OrderStatusDesc"));
		base.addProperty("OrderType", type);
		base.add("OrderTypeDesc", o.get("OrderTypeDesc"));
		base.add("CreateTime", o.get("CreateTime"));
		base.addProperty("CancelReason", State.str(o, "CancelReason"));
		base.addProperty("TotalPrice", num(o, "TotalPrice", 0));
		base.addProperty("ProductPrice", num(o, "ProductMoney", 0));
		base.addProperty("BuyDiscount", 0);
		base.addProperty("OrderDiscount", 0);
		base.add("SalerCompanyName", o.get("SalerCompanyName"));
		base.add("SellSupplierId", o.get("SupplierID"));
		int sum = 0;
		for (JsonElement p : o.getAsJsonArray("Products")) {
			sum += p.getAsJsonObject().get("Quantity").getAsInt();
		}
		base.addProperty("SumQuality", sum);
		base.addProperty("ShowPay", BuyerApi.showPay(o));
		base.addProperty("ShowConfirmReceiveGoods", BuyerApi.showConfirmReceiveGoods(o));

		JsonObject ex = new JsonObject();
		ex.addProperty("ExpressPrice", num(o, "ExpressMoney", 0));
		ex.addProperty("ShowExpressInfo", !State.str(o, "ExpressCode").isEmpty());
		ex.addProperty("ExpressCompany", State.str(o, "ExpressCompany"));
		ex.addProperty("ExpressCode", State.str(o, "ExpressCode"));

		JsonObject buyer = new JsonObject();
		JsonObject bu = st.userById(o.get("UserID").getAsInt());
		buyer.add("CompanyName", o.get("BuyCompanyName"));
		buyer.addProperty("Receiver", State.str(o, "Receiver"));
		buyer.addProperty("Telephone", State.str(o, "TelPhone"));
		buyer.addProperty("Address", State.str(o, "Address"));
		buyer.addProperty("PostCode", State.str(o, "PostCode"));
		buyer.addProperty("Memo", State.str(o, "Memo"));
		buyer.addProperty("IsUnautherizedUser", bu != null && bool(bu, "IsUnautherizedUser"));
		buyer.add("SupplierId", o.get("BuyerSupplierId"));
		buyer.addProperty("UserName", bu == null ? "" : State.str(bu, "UserName"));

		JsonObject pay = new JsonObject();
		pay.addProperty("PayType", payType);
		pay.addProperty("PageTypeDesc", BuyerApi.payDesc(payType));
		pay.addProperty("ServiceFee", num(o, "ServiceFee", 0));
		pay.addProperty("StepPreRate", num(o, "PreMoneyRate", 0));
		pay.addProperty("StepMiddleRate", num(o, "BalanceRate", 0));
		pay.addProperty("StepEndRate", num(o, "QualityRate", 0));
		pay.addProperty("StepPrePay", type == 4 && (status == 3 || status == 4 || status == 5 || status == 8 || status == 9));
		pay.addProperty("StepMiddlePay", type == 4 && (status == 5 || status == 9));
		pay.addProperty("StepEndPay", type == 4 && status == 5);
		pay.addProperty("Flag", flag(o));
		pay.addProperty("FundServiceCompany", o.has("FundServiceCompany") ? State.str(o, "FundServiceCompany") : "示例资金服务有限公司");
		pay.addProperty("FundUsePeriod", (int) num(o, "LoadPeriod", 0));
		pay.addProperty("SeviceFeeRate", serviceFeeRate(o));
		pay.addProperty("ZeroPurchaseSeviceFeeRate", num(o, "ZeroPurchaseSeviceFeeRate", 0.5));
		pay.addProperty("PurchaseRate", num(o, "PurchaseRate", 0));
		pay.addProperty("SellTradeRate", sellTradeRate(o));
		pay.addProperty("BuyTradeRate", 100 - sellTradeRate(o));
		pay.addProperty("MaterialsRateLower", num(o, "MaterialsRateLower", 20));
		pay.addProperty("MaterialsRateUpper", num(o, "MaterialsRateUpper", 50));
		pay.addProperty("IsCash", bool(o, "IsCash"));
		pay.addProperty("CreditMoney", num(o, "CreditMoney", num(o, "TotalPrice", 0)));
		pay.add("FundProductId", o.get("FundProductId"));
		pay.addProperty("TradeFee", num(o, "TradeFee", 0));

		JsonObject d = new JsonObject();
		d.add("OrderBaseInfo", base);
		d.add("ExpressInfo", ex);
		d.add("BuyerInfo", buyer);
		d.add("PayInfo", pay);
		d.add("ProductList", products(o));
		return d;
	}

	/** orderId, reason: the seller cancels an order awaiting confirmation (0) or payment (1). */
	static JsonElement cancelOrder(Request r, State st) throws ApiError {
		JsonObject o = sellersOrder(r, st, r.longParam("orderId", 0));
		String reason = r.param("reason", "").trim();
		if (reason.isEmpty()) {
			throw new ApiError("请输入订单取消原因");
		}
		requireStatus(o, "取消", 0, 1);
		o.addProperty("CancelReason", reason);
		o.addProperty("CancelTime", State.now());
		BuyerApi.setStatus(o, -1);
		return null;
	}

	/**
	 * orderId: for an installment order awaiting its middle payment (8) the seller asks for the middle
	 * installment and the order waits for the end payment (9). Nothing is paid here (a pay stand-in):
	 * PaidMoney stays as it is.
	 */
	static JsonElement noticeTermLending(Request r, State st) throws ApiError {
		JsonObject o = sellersOrder(r, st, r.longParam("orderId", 0));
		requireStatus(o, "申请中期款", 8);
		o.addProperty("TermLendingTime", State.now());
		BuyerApi.setStatus(o, 9);
		return null;
	}

	/**
	 * info = OD4Confirm JSON. Applies the seller's prices, quantities, freight and rates to an order
	 * awaiting confirmation (0). Changed terms send it to the buyer for confirmation (11, OrderIsModified);
	 * unchanged ones confirm it: to pay (1), first installment (2) or fund pay confirmation (12).
	 */
	static JsonElement confirmOrder(Request r, State st) throws ApiError {
		JsonObject info = r.jsonParam("info").getAsJsonObject();
		JsonObject o = sellersOrder(r, st, info.has("OrderId") ? info.get("OrderId").getAsLong() : 0);
		requireStatus(o, "确认", 0);
		int type = o.get("OrderType").getAsInt();
		boolean modified = false;

		// prices and quantities, line by line (DetailId)
		JsonArray lines = info.has("SellProduct") && info.get("SellProduct").isJsonArray()
				? info.getAsJsonArray("SellProduct") : new JsonArray();
		double[][] newLines = new double[o.getAsJsonArray("Products").size()][];
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			int i = indexOfDetail(o, l.has("DetailId") ? l.get("DetailId").getAsLong() : 0);
			if (i < 0) {
				throw new ApiError("订单中没有该商品");
			}
			double price = num(l, "Price", 0);
			double qty = num(l, "Quantity", 0);
			if (price < 0 || price > 99999999.99 || Math.abs(round2(price) - price) > 1e-6) {
				throw new ApiError("价格应在0~99999999.99之间，最多两位小数");
			}
			if (qty < 0 || qty > 99999999 || qty != Math.floor(qty)) {
				throw new ApiError("数量应在0~99999999之间");
			}
			newLines[i] = new double[] { round2(price), qty };
		}
		double productMoney = 0;
		JsonArray products = o.getAsJsonArray("Products");
		for (int i = 0; i < products.size(); i++) {
			JsonObject p = products.get(i).getAsJsonObject();
			double price = newLines[i] == null ? num(p, "Price", 0) : newLines[i][0];
			double qty = newLines[i] == null ? num(p, "Quantity", 0) : newLines[i][1];
			productMoney += price * qty;
		}
		productMoney = round2(productMoney);
		double freight = info.has("ExpressPrice") ? round2(info.get("ExpressPrice").getAsDouble()) : num(o, "ExpressMoney", 0);
		if (freight < 0 || freight > 99999999.99) {
			throw new ApiError("运费不正确");
		}
		double total = round2(productMoney + freight);
		if (productMoney == 0 && type != 2) {
			throw new ApiError("商品总金额不能为0");
		}

		// installment rates (type 4)
		double pre = num(o, "PreMoneyRate", 0), mid = num(o, "BalanceRate", 0), end = num(o, "QualityRate", 0);
		if (type == 4) {
			pre = num(info, "StepPreRate", pre);
			mid = num(info, "StepMiddleRate", mid);
			if (pre < 0 || mid < 0 || pre + mid > 100) {
				throw new ApiError("预付款和中期款之和不能大于100");
			}
			end = round2(100 - pre - mid);
		}
		// fund order: purchase share and trade fee split (type 5)
		double purchase = num(o, "PurchaseRate", 0), sell = sellTradeRate(o);
		if (type == 5) {
			purchase = num(info, "PurchaseRate", purchase);
			sell = num(info, "SellTradeRate", sell);
			if (flag(o) == 0 && purchase != 0
					&& (purchase < num(o, "MaterialsRateLower", 20) || purchase > num(o, "MaterialsRateUpper", 50))) {
				throw new ApiError("采购款占比应为0或在" + fmt(num(o, "MaterialsRateLower", 20)) + "%～"
						+ fmt(num(o, "MaterialsRateUpper", 50)) + "%之间");
			}
			if (sell < 0 || sell > 100) {
				throw new ApiError("卖家佣金比例应在0~100之间");
			}
		}

		// apply
		for (int i = 0; i < products.size(); i++) {
			if (newLines[i] == null) {
				continue;
			}
			JsonObject p = products.get(i).getAsJsonObject();
			modified |= differs(num(p, "Price", 0), newLines[i][0]) || differs(num(p, "Quantity", 0), newLines[i][1]);
			p.addProperty("Price", newLines[i][0]);
			p.addProperty("Quantity", (int) newLines[i][1]);
		}
		modified |= differs(num(o, "ExpressMoney", 0), freight);
		o.addProperty("ProductMoney", productMoney);
		o.addProperty("ExpressMoney", freight);
		o.addProperty("TotalPrice", total);
		if (type == 4) {
			modified |= differs(num(o, "PreMoneyRate", 0), pre) || differs(num(o, "BalanceRate", 0), mid);
			o.addProperty("PreMoneyRate", pre);
			o.addProperty("BalanceRate", mid);
			o.addProperty("QualityRate", end);
		}
		if (type == 5) {
			modified |= differs(num(o, "PurchaseRate", 0), purchase) || differs(sellTradeRate(o), sell);
			o.addProperty("PurchaseRate", purchase);
			o.addProperty("SellTradeRate", sell);
			o.addProperty("BuyTradeRate", round2(100 - sell));
			o.addProperty("IsCash", info.has("IsWithdrawal") && info.get("IsWithdrawal").getAsBoolean());
			o.addProperty("CreditMoney", num(info, "CreditMoney", total));
			double rate = flag(o) == 0 && purchase == 0 ? num(o, "ZeroPurchaseSeviceFeeRate", 0.5) : serviceFeeRate(o);
			o.addProperty("TradeFee", round2(total * rate / 100));
		}
		o.addProperty("SellerNotes", info.has("Notes") && !info.get("Notes").isJsonNull() ? info.get("Notes").getAsString() : "");
		o.addProperty("OrderIsModified", modified);
		BuyerApi.setStatus(o, modified ? 11 : type == 4 ? 2 : type == 5 ? 12 : 1);
		return null;
	}

	/** orderId → ExpressInfo {LogisticsList:[{ExpressCompany, ExpressId}]} (includes "其他"). */
	static JsonElement expressInfo(Request r, State st) throws ApiError {
		sellersOrder(r, st, r.longParam("orderId", 0));
		JsonObject d = new JsonObject();
		d.add("LogisticsList", st.array("ExpressCompanies").deepCopy());
		return d;
	}

	/** orderId, expressCompany, expressCode, expressType (ExpressId): ships a paid order (3 → 4). */
	static JsonElement sendOut(Request r, State st) throws ApiError {
		JsonObject o = sellersOrder(r, st, r.longParam("orderId", 0));
		requireStatus(o, "发货", 3);
		String company = r.param("expressCompany", "").trim();
		String code = r.param("expressCode", "").trim();
		int expressId = r.intParam("expressType", 0);
		if (st.find("ExpressCompanies", "ExpressId", expressId) == null) {
			throw new ApiError("请选择快递公司");
		}
		if (company.isEmpty()) {
			throw new ApiError("请填写快递公司");
		}
		if (code.isEmpty()) {
			throw new ApiError("请填写快递单号");
		}
		o.addProperty("ExpressCompany", company);
		o.addProperty("ExpressCode", code);
		o.addProperty("ExpressId", expressId);
		o.addProperty("SendTime", State.now());
		BuyerApi.setStatus(o, 4);
		return null;
	}

	/** data = OD_Result JSON: keeps the seller's draft terms on the order for the contract page. */
	static JsonElement changeContract(Request r, State st) throws ApiError {
		JsonObject data = r.jsonParam("data").getAsJsonObject();
		long id = data.has("OrderBaseInfo") ? data.getAsJsonObject("OrderBaseInfo").get("OrderId").getAsLong() : 0;
		JsonObject o = sellersOrder(r, st, id);
		requireStatus(o, "修改合同", 0);
		o.add("ContractDraft", data);
		return null;
	}

	/** orderId, content: saves the contract text the seller (or the order's buyer) edited. */
	static JsonElement modifyContract(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonObject o = st.find("Orders", "OrderId", r.longParam("orderId", 0));
		if (o == null || !isSellers(o, user) && o.get("UserID").getAsInt() != r.userId()) {
			throw new ApiError("订单不存在");
		}
		String content = r.param("content", "");
		if (content.trim().isEmpty()) {
			throw new ApiError("合同内容不能为空");
		}
		if (isSellers(o, user)) {
			requireStatus(o, "修改合同", 0);
		}
		o.addProperty("ContractText", content);
		return null;
	}

	// ---- refunds ----

	/** Data → TuiKuanResult {Items:[...]}: refund requests on the seller's orders, newest first. */
	static JsonElement refundList(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Refunds")) {
			JsonObject f = e.getAsJsonObject();
			JsonObject o = st.find("Orders", "OrderId", f.get("OrderID").getAsLong());
			if (o != null && isSellers(o, user)) {
				mine.add(f);
			}
		}
		State.newestFirst(mine, "ID");
		JsonArray rows = new JsonArray();
		for (JsonObject f : mine) {
			JsonObject o = st.find("Orders", "OrderId", f.get("OrderID").getAsLong());
			JsonObject row = new JsonObject();
			row.add("ID", f.get("ID"));
			row.add("OrderID", f.get("OrderID"));
			row.add("BuyCompanyName", o.get("BuyCompanyName"));
			row.add("OrderType", o.get("OrderType"));
			row.add("OrderTypeDesc", o.get("OrderTypeDesc"));
			row.add("Status", f.get("Status"));
			row.addProperty("RefundAcceptanceStatusDesc", acceptanceDesc(f));
			row.add("TotalPrice", o.get("TotalPrice"));
			row.add("RefundMoney", f.get("RefundMoney"));
			row.add("CreateTimeString", f.get("CreateTime"));
			rows.add(row);
		}
		JsonObject d = new JsonObject();
		d.add("Items", State.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
		return d;
	}

	/** refundOrderID → TuiKuanDetail. */
	static JsonElement refundDetail(Request r, State st) throws ApiError {
		JsonObject f = sellersRefund(r, st, r.longParam("refundOrderID", 0));
		JsonObject o = st.find("Orders", "OrderId", f.get("OrderID").getAsLong());
		JsonObject d = new JsonObject();
		d.add("ID", f.get("ID"));
		d.add("OrderID", f.get("OrderID"));
		d.add("OrderType", o.get("OrderType"));
		d.add("OrderTypeDesc", o.get("OrderTypeDesc"));
		d.add("BuyCompanyName", o.get("BuyCompanyName"));
		d.add("Telephone", o.get("TelPhone"));
		d.add("Status", f.get("Status"));
		d.addProperty("SFRefundStatus", bool(f, "SFRefundStatus"));
		d.addProperty("RefundAcceptanceStatusDesc", acceptanceDesc(f));
		d.add("CreateTimeString", f.get("CreateTime"));
		d.addProperty("RefundTimeString", State.str(f, "HandleTime"));
		d.add("RefundMoney", f.get("RefundMoney"));
		d.add("TotalPrice", o.get("TotalPrice"));
		d.add("PaidMoney", o.get("PaidMoney"));
		d.addProperty("RefundDescription", State.str(f, "RefundDescription"));
		int status = f.get("Status").getAsInt();
		d.addProperty("StatusDescription", status == 2 ? "卖家已同意退款￥" + fmt(num(f, "AgreedMoney", 0)) + "，请到电脑端完成退款"
				: status == 3 ? "卖家拒绝退款：" + State.str(f, "RefuseReason") : "等待卖家处理退款申请");
		return d;
	}

	/** rid, price: agrees to a pending refund with an amount within what was paid for the order. */
	static JsonElement agreeRefund(Request r, State st) throws ApiError {
		JsonObject f = sellersRefund(r, st, r.longParam("rid", 0));
		requirePending(f);
		JsonObject o = st.find("Orders", "OrderId", f.get("OrderID").getAsLong());
		double price = round2(r.doubleParam("price", 0));
		double paid = num(o, "PaidMoney", 0);
		if (price <= 0) {
			throw new ApiError("退款金额必须大于0");
		}
		if (price > paid + 1e-6) {
			throw new ApiError("退款金额不能超过已付金额￥" + fmt(paid));
		}
		f.addProperty("AgreedMoney", price);
		f.addProperty("Status", 2);
		f.addProperty("SFRefundStatus", true);
		f.addProperty("HandleTime", State.now());
		return null;
	}

	/** rid, reason: refuses a pending refund. */
	static JsonElement refuseRefund(Request r, State st) throws ApiError {
		JsonObject f = sellersRefund(r, st, r.longParam("rid", 0));
		String reason = r.param("reason", "").trim();
		if (reason.isEmpty()) {
			throw new ApiError("请填写拒绝理由");
		}
		requirePending(f);
		f.addProperty("RefuseReason", reason);
		f.addProperty("Status", 3);
		f.addProperty("HandleTime", State.now());
		return null;
	}

	// ---- helpers ----

	private static void requireStatus(JsonObject o, String action, int... allowed) throws ApiError {
		int s = o.get("OrderStatus").getAsInt();
		for (int a : allowed) {
			if (s == a) {
				return;
			}
		}
		throw new ApiError("订单当前状态（" + State.str(o, "OrderStatusDesc") + "）不能" + action);
	}

	private static void requirePending(JsonObject f) throws ApiError {
		if (f.get("Status").getAsInt() != 1) {
			throw new ApiError("该退款单已处理（" + acceptanceDesc(f) + "）");
		}
	}

	private static boolean isSellers(JsonObject order, JsonObject user) {
		return user.has("SupplierID") && order.get("SupplierID").getAsInt() == user.get("SupplierID").getAsInt();
	}

	/** The order of that id when it is the logged-in seller's, else ApiError. */
	private static JsonObject sellersOrder(Request r, State st, long id) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonObject o = st.find("Orders", "OrderId", id);
		if (o == null || !isSellers(o, user)) {
			throw new ApiError("订单不存在");
		}
		return o;
	}

	private static JsonObject sellersRefund(Request r, State st, long id) throws ApiError {
		JsonObject user = st.requireUser(r);
		JsonObject f = st.find("Refunds", "ID", id);
		JsonObject o = f == null ? null : st.find("Orders", "OrderId", f.get("OrderID").getAsLong());
		if (o == null || !isSellers(o, user)) {
			throw new ApiError("退款单不存在");
		}
		return f;
	}

	private static String acceptanceDesc(JsonObject f) {
		int s = f.get("Status").getAsInt();
		return s == 2 ? "卖家已同意" : s == 3 ? "卖家已拒绝" : "待卖家处理";
	}

	/** The order's product lines as OrderProducts4Seller. */
	private static JsonArray products(JsonObject o) {
		JsonArray out = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("Products")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject q = new JsonObject();
			q.add("DetailId", p.get("DetailId"));
			q.add("ProductId", p.get("ProductId"));
			q.add("ProductName", p.get("ProductName"));
			q.addProperty("SmallImageUrlString", State.str(p, "ImageUrl"));
			q.add("Price", p.get("Price"));
			q.add("Quantity", p.get("Quantity"));
			q.addProperty("Size", State.str(p, "Size"));
			q.addProperty("Unit", State.str(p, "Unit"));
			q.addProperty("fcode", State.str(p, "fcode"));
			out.add(q);
		}
		return out;
	}

	private static int indexOfDetail(JsonObject o, long detailId) {
		JsonArray products = o.getAsJsonArray("Products");
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).getAsJsonObject().get("DetailId").getAsLong() == detailId) {
				return i;
			}
		}
		return -1;
	}

	private static int flag(JsonObject o) {
		return (int) num(o, "Flag", o.get("PayType").getAsInt() == 3 && num(o, "FundPayDetailType", 0) == 0 ? 1 : 0);
	}

	private static double sellTradeRate(JsonObject o) {
		return num(o, "SellTradeRate", 50);
	}

	private static double serviceFeeRate(JsonObject o) {
		return num(o, "SeviceFeeRate", num(o, "DeductionRate", 0) > 0 ? num(o, "DeductionRate", 0) : 1);
	}

	private static boolean differs(double a, double b) {
		return Math.abs(a - b) > 0.005;
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static String fmt(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
	}

	private static double num(JsonObject o, String k, double def) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? def : e.getAsDouble();
	}

	private static boolean bool(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e != null && !e.isJsonNull() && e.getAsBoolean();
	}
}
