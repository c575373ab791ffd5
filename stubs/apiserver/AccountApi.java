// Stand-in API server (not part of the app): the account area's methods: registration with SMS codes,
// the security account (captchas, security and notify phones, pay password), delivery addresses with
// the regions of the data file, messages and their read state, credit records and the user's
// collections (followed products and stores).
//
// State it keeps (top-level keys of the data file, plus "SmsCodes" made at run time):
//   Users[]         (CoreApi's) it adds SecurityPhone and PayPassword (plain text, never sent) and sets Mobile
//   Provinces[]     {ProvinceId, ProvinceName}; Cities[] {CityId, ProvinceId, CityName}; Areas[] {AreaId, CityId, AreaName}
//   Addresses[]     {Id, UserID, AddrProvince, AddrCity, AddrArea, Receiver, Phone, PostCode, Address, IsDefault}
//   Messages[]      (CoreApi's) {Id, UserID, MessageType, Title, Content, MessageTime, Status 0 unread / 1 read}
//   Credits[]       {AutoId, UserID, SupplierId, CompanyName, CreditDes, CreditStartDate, CreditEndDate,
//                    Remark, LinkMan, TelPhone, Status, CreateTime}
//   Collections[]   {Id, UserID, ProductType 1 product / 2 store, RelationObjectId (Products.ProductId / Stores.SupplierId), CreateTime}
//   SmsCodes{}      "purpose|uid|phone" -> code; every code sent is printed on the console ("[sms] ...")
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class AccountApi {

	private static final SecureRandom RANDOM = new SecureRandom();
	/** The register screen's phone rule (RegistPhoneFragment). */
	private static final String REGISTER_PHONE = "^1[0-9]\\d{9}$";
	/** The security screens' phone rule (util/ValidationUtil.isPhoneNumber). */
	private static final String PHONE = "^(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])\\d{8}$";

	private AccountApi() {
	}

	static void register(ApiServer s, State st) {
		s.on("Register", "checkusername", r -> checkUserName(r, st));
		s.on("Register", "sendsmsvalidcode", r -> sendRegisterCode(r, st));
		s.on("Register", "checksmsvalidcode", r -> checkRegisterCode(r, st));
		s.on("Register", "submit", r -> submitRegister(r, st));

		s.on("order", "GetSecurityAccountViewModel", r -> securityAccount(st.requireUser(r)));
		s.on("order", "GetCaptcha", r -> getCaptcha(r, st));
		s.on("order", "ValidateRegisterPhoneCaptcha", r -> validateRegisterPhoneCaptcha(r, st));
		s.on("order", "SetSecureMobile", r -> setSecureMobile(r, st));
		s.on("order", "SetSMSMobile", r -> setSmsMobile(r, st));
		s.on("order", "ModifyPayPassword", r -> modifyPayPassword(r, st));
		s.on("order", "ValidatePayPassword", r -> validatePayPassword(r, st));

		s.on("order", "GetProvince", r -> regions(st, "Provinces", null, 0));
		s.on("order", "GetCity", r -> regions(st, "Cities", "ProvinceId", r.intParam("provinceId", 0)));
		s.on("order", "GetArea", r -> regions(st, "Areas", "CityId", r.intParam("cityId", 0)));
		s.on("order", "GetDeliverAddressList", r -> addressList(r, st));
		s.on("order", "AddDeliverAddress", r -> saveAddress(r, st, null));
		s.on("order", "ModifyDeliverAddress", r -> saveAddress(r, st, ownAddress(r, st)));
		s.on("order", "DeleteDeliverAddress", r -> deleteAddress(r, st));

		s.on("order", "GetMessage", r -> messages(r, st));
		s.on("order", "NotifyReadMessage", r -> readMessage(r, st));
		s.on("order", "GetCreditList", r -> credits(r, st));

		s.on("Supplier", "MyCollection", r -> myCollection(r, st));
		s.on("Supplier", "updatecollection", r -> updateCollection(r, st));
	}

	// ---------------------------------------------------------------- SMS codes

	/** Makes a 6-digit code for purpose/user/phone, keeps it and "sends" it: prints it on the console. */
	static String sendCode(State st, String purpose, int uid, String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		st.object("SmsCodes").addProperty(purpose + "|" + uid + "|" + phone, code);
		System.out.println("[sms] " + phone + ": 您的验证码是 " + code + " (" + purpose + ")");
		return code;
	}

	/** Checks a code sent before; ApiError when none was sent or it differs. The code stays. */
	static void checkCode(State st, String purpose, int uid, String phone, String code) throws ApiError {
		JsonElement sent = st.object("SmsCodes").get(purpose + "|" + uid + "|" + phone);
		if (sent == null) {
			throw new ApiError("请先获取验证码");
		}
		if (code == null || !sent.getAsString().equals(code.trim())) {
			throw new ApiError("验证码错误");
		}
	}

	private static void dropCode(State st, String purpose, int uid, String phone) {
		st.object("SmsCodes").remove(purpose + "|" + uid + "|" + phone);
	}

	// ---------------------------------------------------------------- registration (Register.ashx, no login)

	private static String registerPhone(Request r, State st) throws ApiError {
		String phone = r.requireParam("UserName").trim();
		if (!phone.matches(REGISTER_PHONE)) {
			throw new ApiError("请输入正确的手机号码");
		}
		if (st.userByName(phone) != null) {
			throw new ApiError("该手机号已注册");
		}
		return phone;
	}

	static JsonElement checkUserName(Request r, State st) throws ApiError {
		registerPhone(r, st);
		return null;
	}

	static JsonElement sendRegisterCode(Request r, State st) throws ApiError {
		sendCode(st, "register", 0, registerPhone(r, st));
		r.setMessage("验证码已发送");
		return null;
	}

	static JsonElement checkRegisterCode(Request r, State st) throws ApiError {
		checkCode(st, "register", 0, r.requireParam("UserName").trim(), r.param("VerifyCode"));
		return null;
	}

	/** Password rule of accounts and pay passwords: 6 to 20 characters, no spaces. */
	private static void checkPasswordRule(String password, String confirm, String what) throws ApiError {
		if (password == null || password.isEmpty()) {
			throw new ApiError(what + "不能为空");
		}
		if (password.length() < 6 || password.length() > 20 || password.contains(" ")) {
			throw new ApiError(what + "应为6-20位字符，且不能含空格");
		}
		if (!password.equals(confirm)) {
			throw new ApiError("两次" + what + "输入不一致");
		}
	}

	static JsonElement submitRegister(Request r, State st) throws ApiError {
		String phone = registerPhone(r, st);
		checkCode(st, "register", 0, phone, r.param("VerifyCode"));
		String password = r.param("Password");
		checkPasswordRule(password, r.param("ComfirmPassword"), "密码");
		JsonObject u = new JsonObject();
		u.addProperty("UserID", st.nextId("Users", "UserID"));
		u.addProperty("UserName", phone);
		u.addProperty("Password", password);
		u.addProperty("NickName", "");
		u.addProperty("Email", "");
		u.addProperty("Gender", 0);
		u.addProperty("Mobile", r.param("Mobile", phone));
		u.addProperty("QQ", "");
		u.addProperty("CompanyName", "");
		u.addProperty("TradeType", 0);
		u.addProperty("CreateTime", State.now());
		u.addProperty("IsAdmin", 1);
		u.addProperty("SupplierID", 0);
		u.addProperty("SupplierType", 0);
		u.addProperty("ImageUrl", "");
		u.addProperty("IsUnautherizedUser", false);
		JsonObject permission = new JsonObject();
		for (String k : new String[] { "FirmOrder", "CancelOrder", "SubmitOrder", "CancelRefund", "SubmitRefund",
				"SubmitPay", "TakeDeliveryGoods" }) {
			permission.addProperty(k, true);
		}
		u.add("UserPermission", permission);
		st.array("Users").add(u);
		dropCode(st, "register", 0, phone);
		r.setMessage("注册成功");
		return null;
	}

	// ---------------------------------------------------------------- security account (order.ashx)

	/** Data → SecurityAccountModel. */
	static JsonObject securityAccount(JsonObject u) {
		String securityPhone = State.str(u, "SecurityPhone");
		String payPassword = State.str(u, "PayPassword");
		JsonObject d = new JsonObject();
		d.addProperty("IsAdmin", u.get("IsAdmin").getAsInt());
		d.addProperty("IsSetPayPassword", !payPassword.isEmpty());
		d.addProperty("IsSetSecurityPhone", !securityPhone.isEmpty());
		d.addProperty("Mobile", State.str(u, "Mobile"));
		d.addProperty("RegisterPhone", State.str(u, "UserName"));
		d.addProperty("SafeLevel", payPassword.isEmpty() ? "" : safeLevel(payPassword));
		d.addProperty("SecurityPhone", securityPhone.length() == 11
				? securityPhone.substring(0, 3) + "****" + securityPhone.substring(7) : securityPhone);
		return d;
	}

	/** 低 one kind of character, 中 two, 高 three or more (digits, letters, others) with 8+ characters. */
	static String safeLevel(String p) {
		int kinds = (p.matches(".*\\d.*") ? 1 : 0) + (p.matches(".*[A-Za-z].*") ? 1 : 0)
				+ (p.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
		return kinds >= 3 && p.length() >= 8 ? "高" : kinds >= 2 ? "中" : "低";
	}

	private static boolean isAdmin(JsonObject u) {
		return u.has("IsAdmin") && u.get("IsAdmin").getAsInt() != 0;
	}

	/**
	 * mobileType "1": to the registered phone (first step of the security phone); "2" with a mobile:
	 * to the new security phone, "2" without: to the security phone (pay password); "0": to the new
	 * SMS-notification phone.
	 */
	static JsonElement getCaptcha(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		String type = r.param("mobileType", "");
		String mobile = r.param("mobile", "").trim();
		String phone;
		if (type.equals("1")) {
			phone = State.str(u, "UserName");
		} else if (type.equals("2") && mobile.isEmpty()) {
			phone = State.str(u, "SecurityPhone");
			if (phone.isEmpty()) {
				throw new ApiError("请先设置安全手机");
			}
		} else if (type.equals("2") || type.equals("0")) {
			if (!mobile.matches(PHONE)) {
				throw new ApiError("手机号格式不正确");
			}
			phone = mobile;
		} else {
			throw new ApiError("参数错误 mobileType");
		}
		sendCode(st, "captcha" + type, r.userId(), phone);
		r.setMessage("验证码已发送");
		return null;
	}

	static JsonElement validateRegisterPhoneCaptcha(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		checkCode(st, "captcha1", r.userId(), State.str(u, "UserName"), r.param("captcha"));
		return null;
	}

	static JsonElement setSecureMobile(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		if (!isAdmin(u)) {
			throw new ApiError("子账号不能设置安全手机");
		}
		if (!State.str(u, "SecurityPhone").isEmpty()) {
			throw new ApiError("安全手机一旦设置不可更改");
		}
		String phone = r.param("secureMobile", "").trim();
		if (!phone.matches(PHONE)) {
			throw new ApiError("安全手机号格式不正确");
		}
		checkCode(st, "captcha1", r.userId(), State.str(u, "UserName"), r.param("registerCaptcha"));
		checkCode(st, "captcha2", r.userId(), phone, r.param("secureCaptcha"));
		u.addProperty("SecurityPhone", phone);
		dropCode(st, "captcha1", r.userId(), State.str(u, "UserName"));
		dropCode(st, "captcha2", r.userId(), phone);
		return null;
	}

	static JsonElement setSmsMobile(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		String phone = r.param("smsMobile", "").trim();
		if (!phone.matches(PHONE)) {
			throw new ApiError("消息通知手机号格式不正确");
		}
		checkCode(st, "captcha0", r.userId(), phone, r.param("verifyCode"));
		u.addProperty("Mobile", phone);
		dropCode(st, "captcha0", r.userId(), phone);
		return null;
	}

	static JsonElement modifyPayPassword(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		String securityPhone = State.str(u, "SecurityPhone");
		if (securityPhone.isEmpty()) {
			throw new ApiError("请先设置安全手机");
		}
		String old = State.str(u, "PayPassword");
		if (!old.isEmpty() && !old.equals(r.param("OldPayPassword"))) {
			throw new ApiError("旧支付密码错误");
		}
		String password = r.param("PayPassword");
		checkPasswordRule(password, r.param("ConfirmPayPassword"), "支付密码");
		if (password.equals(State.str(u, "Password"))) {
			throw new ApiError("支付密码不能与登录密码相同");
		}
		checkCode(st, "captcha2", r.userId(), securityPhone, r.param("Captha"));
		u.addProperty("PayPassword", password);
		dropCode(st, "captcha2", r.userId(), securityPhone);
		return null;
	}

	/**
	 * OrderSureAct (buyer area) checks the pay password before a balance payment: right → no Data at
	 * all; wrong → an object Data (the app says "密码输入有误").
	 */
	static JsonElement validatePayPassword(Request r, State st) throws ApiError {
		JsonObject u = st.requireUser(r);
		String payPassword = State.str(u, "PayPassword");
		if (payPassword.isEmpty()) {
			throw new ApiError("您尚未设置支付密码");
		}
		if (payPassword.equals(r.param("payPassword"))) {
			return JsonNull.INSTANCE;
		}
		JsonObject d = new JsonObject();
		d.addProperty("IsValid", false);
		return d;
	}

	// ---------------------------------------------------------------- regions and addresses (order.ashx)

	/** The rows of a region array (those whose parentKey equals parentId, when given), without the parent key. */
	static JsonArray regions(State st, String array, String parentKey, int parentId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : st.array(array)) {
			JsonObject o = e.getAsJsonObject();
			if (parentKey == null || o.get(parentKey).getAsInt() == parentId) {
				JsonObject row = o.deepCopy();
				if (parentKey != null) {
					row.remove(parentKey);
				}
				out.add(row);
			}
		}
		return out;
	}

	private static String regionName(State st, String array, String key, String id, String nameKey) {
		try {
			JsonObject o = st.find(array, key, Long.parseLong(id.trim()));
			return o == null ? "" : o.get(nameKey).getAsString();
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** An address as the app reads it (Models/AddressInfo): the stored fields plus the region names. */
	static JsonObject addressOut(State st, JsonObject a) {
		JsonObject o = a.deepCopy();
		o.remove("UserID");
		o.addProperty("ProvinceName", regionName(st, "Provinces", "ProvinceId", State.str(a, "AddrProvince"), "ProvinceName"));
		o.addProperty("CityName", regionName(st, "Cities", "CityId", State.str(a, "AddrCity"), "CityName"));
		o.addProperty("AreaName", regionName(st, "Areas", "AreaId", State.str(a, "AddrArea"), "AreaName"));
		return o;
	}

	private static List<JsonObject> userAddresses(State st, int uid) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Addresses")) {
			if (e.getAsJsonObject().get("UserID").getAsInt() == uid) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	/** The user's default address as the app reads it, or null (for the buyer area's order screens). */
	static JsonObject defaultAddress(State st, int uid) {
		for (JsonObject a : userAddresses(st, uid)) {
			if (a.get("IsDefault").getAsBoolean()) {
				return addressOut(st, a);
			}
		}
		return null;
	}

	/** Data = array of the user's addresses, the default first, then the newest. */
	static JsonElement addressList(Request r, State st) throws ApiError {
		st.requireUser(r);
		List<JsonObject> list = userAddresses(st, r.userId());
		list.sort((a, b) -> a.get("IsDefault").getAsBoolean() != b.get("IsDefault").getAsBoolean()
				? (a.get("IsDefault").getAsBoolean() ? -1 : 1)
				: Integer.compare(b.get("Id").getAsInt(), a.get("Id").getAsInt()));
		JsonArray out = new JsonArray();
		for (JsonObject a : list) {
			out.add(addressOut(st, a));
		}
		return out;
	}

	private static JsonObject ownAddress(Request r, State st) throws ApiError {
		st.requireUser(r);
		JsonObject a = st.find("Addresses", "Id", r.intParam("AddressId", 0));
		if (a == null || a.get("UserID").getAsInt() != r.userId()) {
			throw new ApiError("收货地址不存在");
		}
		return a;
	}

	private static String required(Request r, String name, String label) throws ApiError {
		String v = r.param(name, "").trim();
		if (v.isEmpty()) {
			throw new ApiError(label + "不能为空");
		}
		return v;
	}

	/** Adds (a == null) or changes an address; the regions must exist and belong together. */
	static JsonElement saveAddress(Request r, State st, JsonObject a) throws ApiError {
		st.requireUser(r);
		int uid = r.userId();
		JsonObject province = st.find("Provinces", "ProvinceId", r.intParam("ProviceId", 0));
		JsonObject city = st.find("Cities", "CityId", r.intParam("CityId", 0));
		JsonObject area = st.find("Areas", "AreaId", r.intParam("AreaId", 0));
		if (province == null || city == null || area == null
				|| city.get("ProvinceId").getAsInt() != province.get("ProvinceId").getAsInt()
				|| area.get("CityId").getAsInt() != city.get("CityId").getAsInt()) {
			throw new ApiError("请选择正确的省、市、区");
		}
		String receiver = required(r, "Receiver", "收货人姓名");
		String phone = required(r, "Phone", "手机号");
		String address = required(r, "Address", "详细地址");
		if (!phone.matches(PHONE)) {
			throw new ApiError("请输入正确的手机号");
		}
		String postCode = r.param("Postcode", "").trim();
		if (!postCode.isEmpty() && !postCode.matches("[1-9]\\d{5}")) {
			throw new ApiError("请输入正确的邮编");
		}
		List<JsonObject> mine = userAddresses(st, uid);
		if (a == null) {
			if (mine.size() >= 5) {
				throw new ApiError("您已经保存了5个常用收货地址，不能再增加了哦");
			}
			a = new JsonObject();
			a.addProperty("Id", st.nextId("Addresses", "Id"));
			a.addProperty("UserID", uid);
			st.array("Addresses").add(a);
		}
		a.addProperty("AddrProvince", province.get("ProvinceId").getAsString());
		a.addProperty("AddrCity", city.get("CityId").getAsString());
		a.addProperty("AddrArea", area.get("AreaId").getAsString());
		a.addProperty("Receiver", receiver);
		a.addProperty("Phone", phone);
		a.addProperty("PostCode", postCode);
		a.addProperty("Address", address);
		boolean isDefault = r.boolParam("IsDefault", false) || mine.isEmpty()
				|| (mine.size() == 1 && mine.get(0) == a);
		if (isDefault) {
			for (JsonObject other : mine) {
				other.addProperty("IsDefault", false);
			}
		} else if (a.has("IsDefault") && a.get("IsDefault").getAsBoolean()) {
			// the default stays the default until another one is chosen
			isDefault = true;
		}
		a.addProperty("IsDefault", isDefault);
		return null;
	}

	/** Deletes the address; when it was the default, the newest remaining one becomes the default. */
	static JsonElement deleteAddress(Request r, State st) throws ApiError {
		JsonObject a = ownAddress(r, st);
		st.array("Addresses").remove(a);
		if (a.get("IsDefault").getAsBoolean()) {
			JsonObject newest = null;
			for (JsonObject o : userAddresses(st, r.userId())) {
				if (newest == null || o.get("Id").getAsInt() > newest.get("Id").getAsInt()) {
					newest = o;
				}
			}
			if (newest != null) {
				newest.addProperty("IsDefault", true);
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- messages and credit (order.ashx)

	/**
	 * Data → MsgModelResult {Items}: the user's messages of messageType, newest (highest Id) first,
	 * those below lastId when it is not 0, at most size of them. An empty page ends paging.
	 */
	static JsonElement messages(Request r, State st) throws ApiError {
		st.requireUser(r);
		int type = r.intParam("messageType", 4);
		int lastId = r.intParam("lastId", 0);
		int size = r.intParam("size", 20);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Messages")) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("UserID").getAsInt() == r.userId() && m.get("MessageType").getAsInt() == type
					&& (lastId <= 0 || m.get("Id").getAsInt() < lastId)) {
				list.add(m);
			}
		}
		list.sort((a, b) -> Integer.compare(b.get("Id").getAsInt(), a.get("Id").getAsInt()));
		JsonArray items = new JsonArray();
		for (int i = 0; i < list.size() && i < size; i++) {
			JsonObject m = list.get(i).deepCopy();
			m.remove("UserID");
			items.add(m);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	static JsonElement readMessage(Request r, State st) throws ApiError {
		st.requireUser(r);
		JsonObject m = st.find("Messages", "Id", r.intParam("messageId", 0));
		if (m == null || m.get("UserID").getAsInt() != r.userId()) {
			throw new ApiError("消息不存在");
		}
		m.addProperty("Status", 1);
		return null;
	}

	/** Data → ZhengXinModel {Items}: the user's credit records, the latest period first, with the date texts. */
	static JsonElement credits(Request r, State st) throws ApiError {
		st.requireUser(r);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Credits")) {
			if (e.getAsJsonObject().get("UserID").getAsInt() == r.userId()) {
				list.add(e.getAsJsonObject());
			}
		}
		list.sort((a, b) -> State.str(b, "CreditStartDate").compareTo(State.str(a, "CreditStartDate")));
		JsonArray items = new JsonArray();
		for (JsonObject c : list) {
			JsonObject o = c.deepCopy();
			o.remove("UserID");
			o.addProperty("CreditStartDateDesc", date(State.str(c, "CreditStartDate")));
			o.addProperty("CreditEndDateDesc", date(State.str(c, "CreditEndDate")));
			o.addProperty("CreateTimeDesc", date(State.str(c, "CreateTime")));
			items.add(o);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	/** "2015-06-01 00:00:00" → "2015年06月01日". */
	private static String date(String time) {
		return time.length() < 10 ? time
				: time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
	}

	// ---------------------------------------------------------------- collections (Supplier.ashx)

	/** True when the user follows that product (type 1) or store (type 2); for the catalogue's detail screens. */
	static boolean isCollected(State st, int uid, int type, int relationObjectId) {
		return collection(st, uid, type, relationObjectId) != null;
	}

	private static JsonObject collection(State st, int uid, int type, int relationObjectId) {
		for (JsonElement e : st.array("Collections")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("UserID").getAsInt() == uid && c.get("ProductType").getAsInt() == type
					&& c.get("RelationObjectId").getAsInt() == relationObjectId) {
				return c;
			}
		}
		return null;
	}

	/** productType 1 product / 2 store, relationObjectId its ID / SupplierID, status 1 follow / 0 unfollow. */
	static JsonElement updateCollection(Request r, State st) throws ApiError {
		st.requireUser(r);
		int type = r.intParam("productType", 0);
		int id = r.intParam("relationObjectId", 0);
		if (type != 1 && type != 2) {
			throw new ApiError("参数错误 productType");
		}
		JsonObject c = collection(st, r.userId(), type, id);
		if (r.intParam("status", 1) == 1) {
			if ((type == 1 ? product(st, id) : store(st, id)) == null) {
				throw new ApiError(type == 1 ? "商品不存在" : "店铺不存在");
			}
			if (c == null) {
				c = new JsonObject();
				c.addProperty("Id", st.nextId("Collections", "Id"));
				c.addProperty("UserID", r.userId());
				c.addProperty("ProductType", type);
				c.addProperty("RelationObjectId", id);
				c.addProperty("CreateTime", State.now());
				st.array("Collections").add(c);
			}
			r.setMessage("收藏成功");
		} else {
			if (c != null) {
				st.array("Collections").remove(c);
			}
			r.setMessage("已取消收藏");
		}
		return null;
	}

	/** The catalogue's product (CatalogApi: "Products" by ProductId), or null. */
	private static JsonObject product(State st, int id) {
		return CatalogApi.product(st, id);
	}

	/** The catalogue's store (CatalogApi: "Stores" by SupplierId), or null. */
	private static JsonObject store(State st, int supplierId) {
		return CatalogApi.store(st, supplierId);
	}

	/**
	 * Data → ProductSearchResult {ProductItems} (type 1) or DianPuSearchResult {Items} (type 2): the
	 * user's followed products or stores that still exist, newest first, one page (pageIndex 1-based).
	 */
	static JsonElement myCollection(Request r, State st) throws ApiError {
		st.requireUser(r);
		int type = r.intParam("collectionType", 1);
		JsonArray all = new JsonArray();
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Collections")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("UserID").getAsInt() == r.userId() && c.get("ProductType").getAsInt() == type) {
				mine.add(c);
			}
		}
		mine.sort((a, b) -> Integer.compare(b.get("Id").getAsInt(), a.get("Id").getAsInt()));
		for (JsonObject c : mine) {
			int id = c.get("RelationObjectId").getAsInt();
			JsonObject item;
			if (type == 1) {
				JsonObject p = product(st, id);
				if (p == null) {
					continue;
				}
				item = CatalogApi.productItem(st, p);
			} else {
				JsonObject s = store(st, id);
				if (s == null) {
					continue;
				}
				item = new JsonObject();
				for (String k : new String[] { "StoreName", "CompanyName", "TrueName", "ProvinceName", "CityName",
						"ImageUrl", "BrandList", "SupplierTypeName", "Grade" }) {
					if (s.has(k)) {
						item.add(k, s.get(k));
					}
				}
				item.addProperty("SupplierID", id);
				item.addProperty("StoreID", id);
				item.addProperty("IsCollect", 1);
			}
			all.add(item);
		}
		JsonObject d = new JsonObject();
		d.add(type == 1 ? "ProductItems" : "Items",
				State.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
		return d;
	}
}
