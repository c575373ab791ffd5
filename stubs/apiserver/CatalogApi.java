// Stand-in API server (not part of the app): the catalog area's methods:
// categories, product search and detail, pictures, comments, materials, groups, stores and their company
// page, the cart additions and quick-buy batches of the product page, the seller's trade figures and the
// image search (a stand-in for image recognition: it compares the average colour of the uploaded picture
// with each product's picture colour).
//
// State this area owns in stubs/data.json (other areas read it):
// - "Categories": [{Id, Name, ImageUrl, Items:[{Id, Name, ImageUrl}]}], two levels.
// - "Stores": [{SupplierId, UserID (the seller user, 0 none), StoreName, CompanyName, TrueName, ProvinceName,
//   CityName, Lat, Lng, Grade (stars), BusinessLevel, CreateTime, HasSFPayAccount, SupplierTypeName, BrandList,
//   ImageUrl, StoreLogoUrl, StoreBannerUrl, Company:{CompanyAddress, RegTimeDesc, ManageSystemCert, RegCapital,
//   ProductQualityCert, BusinessScope} (optional)}].
// - "Products": [{ProductId, ProductName, CategoryId (level 2), SupplierId, MarketType (2 = material: one
//   count), Unit, ProductImage (…img_0.jpg), ImageCount, ShowImageIndex, IsSample, SamplePrice, StockNum,
//   MinAmount, SaleCount, CreateTime, StyleId (same-style items share it), Color (RRGGBB of the main picture),
//   FCode (optional: the product is only shown with this store privilege code), Prices:[{MinAmount, Price}]
//   (tier steps, ascending), Sizes:[{SizeId, SizeName}], DetailImages:[{ImageSrc, ImageName}],
//   Comments:[{UserID, CompanyName, Title, CreateTime, RankValue, StoreLogoPath}], MaterialItems and
//   WidgetItems: [product ids]}].
// - "ProductGroups": [{GroupId, Groupname, SupplierId, Products:[product ids]}].
// - "CityCoords": {city: [lat, lng]} for the distance sorts.
// Reads: "Users", the buyer area's "Orders" (trade figures), the account area's collections (AccountApi.isCollected).
// Writes the buyer area's "Carts" (addtocart, through BuyerApi.cartLines and BuyerApi.reprice) and "Batches"
// (quickbuy) in the shape BuyerApi documents; product(), store(), tierPrice() and productItem() serve the others.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class CatalogApi {

	/** Two pictures look alike when their average colours are closer than this (RGB distance, 0..441). */
	static final double LOOK_ALIKE = 100;

	private CatalogApi() {
	}

	static void register(ApiServer s, State st) {
		s.on("category", "firstleve", r -> categories(st));
		s.on("list", "search", r -> searchProducts(r, st));
		s.on("supplier", "search", r -> searchStores(r, st));
		s.on("item", "itembase", r -> itemBase(r, st));
		s.on("item", "itemDetail", r -> itemDetail(r, st));
		s.on("item", "itemComments", r -> itemComments(r, st));
		s.on("item", "itemParts", r -> itemParts(r, st));
		s.on("order", "getcartsum", r -> cartSum(r, st));
		s.on("order", "addtocart", r -> addToCart(r, st));
		s.on("order", "quickbuy", r -> quickBuy(r, st));
		s.on("order", "GetProductGroupModel", r -> groupProducts(r, st));
		s.on("order", "GetTradeListForMobile", r -> tradeList(r, st));
		s.on("supplier", "Store", r -> storeInfo(r, st));
		s.on("supplier", "Company", r -> company(r, st));
		s.on("supplier", "storeproducts", r -> storeProducts(r, st));
		s.on("looklike", "searchimg", r -> searchImage(r, st));
		s.on("looklike", "searchlike", r -> searchLike(r, st));
	}

	// ---- lookups the other areas may use too ----

	static JsonObject product(State st, int productId) {
		return st.find("Products", "ProductId", productId);
	}

	static JsonObject store(State st, int supplierId) {
		return st.find("Stores", "SupplierId", supplierId);
	}

	/** The unit price for qty pieces: the highest tier whose MinAmount qty reaches, else the first tier. */
	static double tierPrice(JsonObject p, int qty) {
		JsonArray prices = p.getAsJsonArray("Prices");
		double price = prices.get(0).getAsJsonObject().get("Price").getAsDouble();
		for (JsonElement e : prices) {
			if (qty >= e.getAsJsonObject().get("MinAmount").getAsInt()) {
				price = e.getAsJsonObject().get("Price").getAsDouble();
			}
		}
		return price;
	}

	private static JsonObject productOrError(State st, int productId) throws ApiError {
		JsonObject p = product(st, productId);
		if (p == null) {
			throw new ApiError("商品已不存在或已下架");
		}
		return p;
	}

	private static JsonObject storeOrError(State st, int supplierId) throws ApiError {
		JsonObject s = store(st, supplierId);
		if (s == null) {
			throw new ApiError("商家不存在");
		}
		return s;
	}

	private static int num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static String money(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	/** Products without a privilege code are public (search, store page, groups, similar items). */
	private static boolean isPublic(JsonObject p) {
		return !p.has("FCode") || State.str(p, "FCode").isEmpty();
	}

	private static List<JsonObject> publicProducts(State st) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Products")) {
			if (isPublic(e.getAsJsonObject())) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonArray toArray(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			a.add(o);
		}
		return a;
	}

	/** The user's favourite flag (the account area's collections); false without a user. */
	private static boolean isCollected(State st, JsonObject user, int productType, int id) {
		return user != null && AccountApi.isCollected(st, user.get("UserID").getAsInt(), productType, id);
	}

	// ---- categories and search ----

	/** Data → CateResult {Category:[Cate1 {Id, Name, ImageUrl, Items:[Cate2]}]}. */
	static JsonElement categories(State st) {
		JsonObject d = new JsonObject();
		d.add("Category", st.array("Categories").deepCopy());
		return d;
	}

	/** The level-2 category ids a category id stands for (itself, or the children of a level-1 category). */
	private static Set<Integer> categoryIds(State st, int id) {
		Set<Integer> ids = new HashSet<Integer>();
		ids.add(id);
		for (JsonElement e : st.array("Categories")) {
			JsonObject c1 = e.getAsJsonObject();
			if (num(c1, "Id") == id) {
				for (JsonElement c2 : c1.getAsJsonArray("Items")) {
					ids.add(num(c2.getAsJsonObject(), "Id"));
				}
			}
		}
		return ids;
	}

	private static String categoryName(State st, int id) {
		for (JsonElement e : st.array("Categories")) {
			for (JsonElement c2 : e.getAsJsonObject().getAsJsonArray("Items")) {
				if (num(c2.getAsJsonObject(), "Id") == id) {
					return State.str(c2.getAsJsonObject(), "Name");
				}
			}
		}
		return "";
	}

	/** Distance of a store from the city the app sends (its CityCoords), or 0 when either is unknown. */
	private static double distance(State st, JsonObject store, String city) {
		JsonElement c = city == null ? null : st.object("CityCoords").get(city);
		if (c == null || store == null || !store.has("Lat")) {
			return 0;
		}
		double dLat = store.get("Lat").getAsDouble() - c.getAsJsonArray().get(0).getAsDouble();
		double dLng = store.get("Lng").getAsDouble() - c.getAsJsonArray().get(1).getAsDouble();
		return Math.sqrt(dLat * dLat + dLng * dLng);
	}

	/**
	 * list.ashx search: k (name or category name contains it), categoryId (> 0: that category, a level-1 one
	 * with its children), sort 0 newest, 1 price (sortdirect 1 ascending, 0 descending), 2 sales, 3 distance
	 * from city; pageIndex/pageSize. Data → ProductSearchResult {ProductItems:[ProductItem]}.
	 */
	static JsonElement searchProducts(Request r, State st) throws ApiError {
		String k = r.param("k", "").trim().toLowerCase(Locale.ROOT);
		int categoryId = r.intParam("categoryId", -1);
		Set<Integer> cats = categoryId > 0 ? categoryIds(st, categoryId) : null;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject p : publicProducts(st)) {
			if (cats != null && !cats.contains(num(p, "CategoryId"))) {
				continue;
			}
			if (!k.isEmpty() && !State.str(p, "ProductName").toLowerCase(Locale.ROOT).contains(k)
					&& !categoryName(st, num(p, "CategoryId")).toLowerCase(Locale.ROOT).contains(k)) {
				continue;
			}
			found.add(p);
		}
		Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> State.str(p, "CreateTime")).reversed();
		switch (r.intParam("sort", 0)) {
		case 1:
			Comparator<JsonObject> price = Comparator.comparingDouble(p -> tierPrice(p, 1));
			found.sort(r.intParam("sortdirect", 1) == 0 ? price.reversed() : price);
			break;
		case 2:
			found.sort(Comparator.comparingInt((JsonObject p) -> num(p, "SaleCount")).reversed());
			break;
		case 3:
			String city = r.param("city");
			found.sort(Comparator.comparingDouble((JsonObject p) -> distance(st, store(st, num(p, "SupplierId")), city))
					.thenComparing(newest));
			break;
		default:
			found.sort(newest);
			break;
		}
		return productItems(st, found, r);
	}

	private static JsonObject productItems(State st, List<JsonObject> found, Request r) throws ApiError {
		JsonArray items = new JsonArray();
		for (JsonElement e : State.page(toArray(found), r.intParam("pageIndex", 1), r.intParam("pageSize", 20))) {
			items.add(productItem(st, e.getAsJsonObject()));
		}
		JsonObject d = new JsonObject();
		d.add("ProductItems", items);
		return d;
	}

	/** A list row (Models/ProductItem). */
	static JsonObject productItem(State st, JsonObject p) {
		JsonObject store = store(st, num(p, "SupplierId"));
		JsonObject o = new JsonObject();
		o.addProperty("ID", num(p, "ProductId"));
		o.addProperty("Name", State.str(p, "ProductName"));
		o.addProperty("ImageUrl", State.str(p, "ProductImage"));
		o.addProperty("Price", money(tierPrice(p, 1)));
		o.addProperty("LookLikeCount", lookAlikes(st, p).size());
		o.addProperty("IsSample", p.get("IsSample").getAsBoolean() ? 1 : 0);
		o.addProperty("HasSFPayAccount", store == null ? 0 : num(store, "HasSFPayAccount"));
		o.addProperty("SaleCount", num(p, "SaleCount"));
		o.addProperty("MinAmount", num(p, "MinAmount"));
		o.addProperty("UnitName", State.str(p, "Unit"));
		o.addProperty("SupplierID", num(p, "SupplierId"));
		o.addProperty("CategoryId", num(p, "CategoryId"));
		o.addProperty("HasModel", hasModel(p) ? 1 : 0);
		o.addProperty("IsMaterial", num(p, "MarketType") == 2 ? 1 : 0);
		o.addProperty("ProductType", num(p, "MarketType"));
		return o;
	}

	private static boolean hasModel(JsonObject p) {
		return p.getAsJsonArray("MaterialItems").size() > 0 || p.getAsJsonArray("WidgetItems").size() > 0;
	}

	/**
	 * supplier.ashx search: k (store, company or brand name contains it), sortID 4 stars, 8 product count,
	 * 2 opening time (newest first), 11 distance from city. Data → DianPuSearchResult {Items:[DianPu]}.
	 */
	static JsonElement searchStores(Request r, State st) throws ApiError {
		String k = r.param("k", "").trim().toLowerCase(Locale.ROOT);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Stores")) {
			JsonObject s = e.getAsJsonObject();
			String text = (State.str(s, "StoreName") + " " + State.str(s, "CompanyName") + " " + State.str(s, "BrandList")).toLowerCase(Locale.ROOT);
			if (k.isEmpty() || text.contains(k)) {
				found.add(s);
			}
		}
		switch (r.intParam("sortID", 4)) {
		case 8:
			found.sort(Comparator.comparingInt((JsonObject s) -> productCount(st, num(s, "SupplierId"))).reversed());
			break;
		case 2:
			found.sort(Comparator.comparing((JsonObject s) -> State.str(s, "CreateTime")).reversed());
			break;
		case 11:
			String city = r.param("city");
			found.sort(Comparator.comparingDouble(s -> distance(st, s, city)));
			break;
		default:
			found.sort(Comparator.comparingInt((JsonObject s) -> num(s, "Grade")).reversed());
			break;
		}
		JsonArray items = new JsonArray();
		for (JsonElement e : State.page(toArray(found), r.intParam("pageIndex", 1), r.intParam("pageSize", 20))) {
			JsonObject s = e.getAsJsonObject();
			JsonObject o = new JsonObject();
			for (String key : new String[] { "StoreName", "CompanyName", "TrueName", "ProvinceName", "CityName",
					"ImageUrl", "BrandList", "SupplierTypeName" }) {
				o.addProperty(key, State.str(s, key));
			}
			o.addProperty("SupplierID", num(s, "SupplierId"));
			o.addProperty("StoreID", num(s, "SupplierId"));
			o.addProperty("Grade", num(s, "Grade"));
			o.addProperty("ProductCount", productCount(st, num(s, "SupplierId")));
			o.addProperty("IsCollect", isCollected(st, r.user(), 2, num(s, "SupplierId")) ? 1 : 0);
			items.add(o);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	private static int productCount(State st, int supplierId) {
		int n = 0;
		for (JsonObject p : publicProducts(st)) {
			if (num(p, "SupplierId") == supplierId) {
				n++;
			}
		}
		return n;
	}

	// ---- product detail ----

	/**
	 * item.ashx itembase: id, fCode. Data → PItem: the product (DataSource[0]) and its same-style items
	 * (DataSource[1..], same StyleId), the store, the share text. A product with a privilege code needs that code.
	 */
	static JsonElement itemBase(Request r, State st) throws ApiError {
		JsonObject p = productOrError(st, r.intParam("id", 0));
		if (!isPublic(p) && !State.str(p, "FCode").equals(r.param("fCode", ""))) {
			throw new ApiError("商品已不存在或已下架");
		}
		JsonObject store = storeOrError(st, num(p, "SupplierId"));
		JsonArray ds = new JsonArray();
		ds.add(dataSource(st, p, r.user()));
		for (JsonObject other : publicProducts(st)) {
			if (other != p && num(other, "StyleId") == num(p, "StyleId")) {
				ds.add(dataSource(st, other, r.user()));
			}
		}
		JsonObject supplier = new JsonObject();
		supplier.addProperty("SupplierId", num(store, "SupplierId"));
		supplier.addProperty("StoreName", State.str(store, "StoreName"));
		supplier.addProperty("CompanyName", State.str(store, "CompanyName"));
		supplier.addProperty("RankValue", num(store, "Grade"));
		supplier.addProperty("ImageUrl", State.str(store, "ImageUrl"));
		supplier.addProperty("BusinessLevel", num(store, "BusinessLevel"));
		JsonObject d = new JsonObject();
		d.addProperty("CommentCount", p.getAsJsonArray("Comments").size());
		d.addProperty("HasModel", hasModel(p));
		d.addProperty("MarketType", num(p, "MarketType"));
		d.addProperty("ProductType", num(p, "MarketType"));
		d.addProperty("ProductUnitName", State.str(p, "Unit"));
		d.addProperty("CategoryId", num(p, "CategoryId"));
		d.addProperty("StyleId", num(p, "StyleId"));
		d.addProperty("IsSale", true);
		d.addProperty("CanBuy", num(p, "StockNum") > 0);
		d.add("ShareModel", shareModel(State.str(p, "ProductName"), State.str(p, "ProductName") + " 起批价￥" + money(tierPrice(p, 1)),
				"http://m.example/product.html?pid=" + num(p, "ProductId"), State.str(p, "ProductImage"),
				"http://img.example/qr/p/" + num(p, "ProductId") + ".png"));
		d.add("Supplier", supplier);
		d.add("DataSource", ds);
		return d;
	}

	private static JsonObject dataSource(State st, JsonObject p, JsonObject user) {
		JsonObject o = new JsonObject();
		for (String key : new String[] { "ProductId", "ProductName", "ProductImage", "ImageCount", "ShowImageIndex",
				"IsSample", "SamplePrice", "StockNum", "MinAmount", "CategoryId" }) {
			o.add(key, p.get(key));
		}
		o.addProperty("ProductImage640", State.str(p, "ProductImage"));
		o.addProperty("SalePrice", tierPrice(p, 1));
		o.addProperty("ProductType", num(p, "MarketType"));
		o.addProperty("IsCollect", isCollected(st, user, 1, num(p, "ProductId")));
		JsonArray prices = new JsonArray();
		JsonArray tiers = p.getAsJsonArray("Prices");
		for (int i = 0; i < tiers.size(); i++) {
			JsonObject t = tiers.get(i).getAsJsonObject();
			JsonObject o2 = new JsonObject();
			o2.addProperty("MinAmount", num(t, "MinAmount"));
			o2.addProperty("MaxAmount", i + 1 < tiers.size() ? num(tiers.get(i + 1).getAsJsonObject(), "MinAmount") - 1 : 0);
			o2.add("Price", t.get("Price"));
			o2.addProperty("StepI", i + 1);
			prices.add(o2);
		}
		o.add("ProductPrice", prices);
		o.add("ProductSize", p.get("Sizes").deepCopy());
		return o;
	}

	private static JsonObject shareModel(String title, String content, String url, String img, String qr) {
		JsonObject o = new JsonObject();
		o.addProperty("Title", title);
		o.addProperty("Content", content);
		o.addProperty("GotoUrl", url);
		o.addProperty("ImgUrl", img);
		o.addProperty("Ma2Url", qr);
		return o;
	}

	/** item.ashx itemDetail: Id. Data → DetailImageResult {DetailImages:[{ImageSrc, ImageName}]}. */
	static JsonElement itemDetail(Request r, State st) throws ApiError {
		JsonObject d = new JsonObject();
		d.add("DetailImages", productOrError(st, r.intParam("Id", 0)).getAsJsonArray("DetailImages").deepCopy());
		return d;
	}

	/** item.ashx itemComments: Id, pageIndex, pageSize; newest first. Data → CommentModel {Items:[Comment]}. */
	static JsonElement itemComments(Request r, State st) throws ApiError {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : productOrError(st, r.intParam("Id", 0)).getAsJsonArray("Comments")) {
			all.add(e.getAsJsonObject());
		}
		all.sort(Comparator.comparing((JsonObject c) -> State.str(c, "CreateTime")).reversed());
		JsonObject d = new JsonObject();
		d.add("Items", State.page(toArray(all), r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
		return d;
	}

	/** item.ashx itemParts: Id. Data → MaterialItemsModel {MaterialItems:[…], WidgetItems:[…]} (both always). */
	static JsonElement itemParts(Request r, State st) throws ApiError {
		JsonObject p = productOrError(st, r.intParam("Id", 0));
		JsonObject d = new JsonObject();
		int itemId = 1;
		for (String key : new String[] { "MaterialItems", "WidgetItems" }) {
			JsonArray items = new JsonArray();
			for (JsonElement e : p.getAsJsonArray(key)) {
				JsonObject part = product(st, e.getAsInt());
				if (part == null) {
					continue;
				}
				JsonObject o = new JsonObject();
				o.addProperty("ItemId", itemId++);
				o.addProperty("ProductId", num(p, "ProductId"));
				o.addProperty("DProductId", num(part, "ProductId"));
				o.addProperty("ProductImage", State.str(part, "ProductImage"));
				o.addProperty("ProductName", State.str(part, "ProductName"));
				items.add(o);
			}
			d.add(key, items);
		}
		return d;
	}

	// ---- cart additions and quick buy (the buyer area's "Carts" and "Batches") ----

	/** Line ids are unique over all carts. */
	private static int nextLineId(State st) {
		int max = 0;
		for (JsonElement e : st.array("Carts")) {
			for (JsonElement l : e.getAsJsonObject().getAsJsonArray("Lines")) {
				max = Math.max(max, num(l.getAsJsonObject(), "Id"));
			}
		}
		return max + 1;
	}

	/** order.ashx getcartsum: Data {carCount}: the kinds (lines) in the user's cart. */
	static JsonElement cartSum(Request r, State st) throws ApiError {
		JsonObject d = new JsonObject();
		d.addProperty("carCount", BuyerApi.cartLines(st, st.requireUser(r).get("UserID").getAsInt()).size());
		return d;
	}

	/** One entry of the app's list [{ProductId, SizeId, Sum}], checked: product, its size, Sum > 0. */
	private static final class Pick {
		JsonObject product;
		JsonObject size;
		int sum;
	}

	private static List<Pick> picks(Request r, State st) throws ApiError {
		JsonElement list = r.jsonParam("list");
		if (!list.isJsonArray()) {
			throw new ApiError("参数错误 list");
		}
		List<Pick> picks = new ArrayList<Pick>();
		for (JsonElement e : list.getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			Pick pick = new Pick();
			pick.product = productOrError(st, num(o, "ProductId"));
			for (JsonElement s : pick.product.getAsJsonArray("Sizes")) {
				if (num(s.getAsJsonObject(), "SizeId") == num(o, "SizeId")) {
					pick.size = s.getAsJsonObject();
				}
			}
			if (pick.size == null) {
				throw new ApiError("商品规格不存在");
			}
			pick.sum = num(o, "Sum");
			if (pick.sum > 0) {
				picks.add(pick);
			}
		}
		if (picks.isEmpty()) {
			throw new ApiError("你尚未选择任何数量的商品哟");
		}
		return picks;
	}

	private static JsonObject line(State st, int id, Pick pick, double price) {
		JsonObject p = pick.product;
		JsonObject store = store(st, num(p, "SupplierId"));
		JsonObject l = new JsonObject();
		l.addProperty("Id", id);
		l.addProperty("ProductId", num(p, "ProductId"));
		l.addProperty("SizeId", num(pick.size, "SizeId"));
		l.addProperty("Size", State.str(pick.size, "SizeName"));
		l.addProperty("ProductName", State.str(p, "ProductName"));
		l.addProperty("ProductImagePath", State.str(p, "ProductImage"));
		l.addProperty("Price", price);
		l.addProperty("Unit", State.str(p, "Unit"));
		l.addProperty("Quantity", pick.sum);
		l.addProperty("IsCheck", true);
		l.addProperty("IsSample", false);
		l.addProperty("SupplierId", num(p, "SupplierId"));
		l.addProperty("SupplierName", store == null ? "" : State.str(store, "CompanyName"));
		return l;
	}

	private static int quantityInCart(JsonArray lines, int productId) {
		int n = 0;
		for (JsonElement e : lines) {
			if (num(e.getAsJsonObject(), "ProductId") == productId) {
				n += num(e.getAsJsonObject(), "Quantity");
			}
		}
		return n;
	}

	/**
	 * order.ashx addtocart: list. Adds each size's count to the user's cart (to the line of the same product and
	 * size, else a new line), as long as the product's total in the cart stays within its stock; the product's
	 * lines then take the tier price of that total. Data → AQ_Result {Sum (lines in the cart), Error (what was not
	 * added)}; nothing added at all is an error.
	 */
	static JsonElement addToCart(Request r, State st) throws ApiError {
		int uid = st.requireUser(r).get("UserID").getAsInt();
		List<Pick> picks = picks(r, st);
		JsonArray lines = BuyerApi.cartLines(st, uid);
		StringBuilder errors = new StringBuilder();
		int added = 0;
		for (Pick pick : picks) {
			int pid = num(pick.product, "ProductId");
			int stock = num(pick.product, "StockNum");
			int inCart = quantityInCart(lines, pid);
			if (inCart + pick.sum > stock) {
				errors.append(errors.length() > 0 ? " " : "").append(State.str(pick.product, "ProductName")).append("(")
						.append(State.str(pick.size, "SizeName")).append(")库存不足，进货单中最多还可加入")
						.append(Math.max(0, stock - inCart)).append(State.str(pick.product, "Unit"));
				continue;
			}
			JsonObject same = null;
			for (JsonElement e : lines) {
				JsonObject l = e.getAsJsonObject();
				if (num(l, "ProductId") == pid && num(l, "SizeId") == num(pick.size, "SizeId")) {
					same = l;
				}
			}
			if (same != null) {
				same.addProperty("Quantity", num(same, "Quantity") + pick.sum);
			} else {
				lines.add(line(st, nextLineId(st), pick, 0));
			}
			added++;
		}
		BuyerApi.reprice(st, lines);
		if (added == 0) {
			throw new ApiError(errors.toString());
		}
		JsonObject d = new JsonObject();
		d.addProperty("Sum", lines.size());
		d.addProperty("Error", errors.toString());
		return d;
	}

	/**
	 * order.ashx quickbuy: list (the sizes of one product). The total must reach MinAmount and stay within
	 * StockNum; every line takes the tier price of the total. Makes a "Batches" entry {BatchCode, UserID,
	 * SupplierId, SupplierName, Lines} for InitConfirmOrder. Data → AQ_Result {BatchCode, Sum, Error}.
	 */
	static JsonElement quickBuy(Request r, State st) throws ApiError {
		int uid = st.requireUser(r).get("UserID").getAsInt();
		List<Pick> picks = picks(r, st);
		JsonObject p = picks.get(0).product;
		int total = 0;
		for (Pick pick : picks) {
			if (pick.product != p) {
				throw new ApiError("立即购买只能购买同一商品");
			}
			total += pick.sum;
		}
		if (total < num(p, "MinAmount")) {
			throw new ApiError("该商品最小起批量：" + num(p, "MinAmount"));
		}
		if (total > num(p, "StockNum")) {
			throw new ApiError("你选择的商品数量超过了最大库存");
		}
		double price = tierPrice(p, total);
		JsonArray lines = new JsonArray();
		for (Pick pick : picks) {
			lines.add(line(st, lines.size() + 1, pick, price));
		}
		String code = "QB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (st.array("Batches").size() + 1);
		JsonObject store = store(st, num(p, "SupplierId"));
		JsonObject batch = new JsonObject();
		batch.addProperty("BatchCode", code);
		batch.addProperty("UserID", uid);
		batch.addProperty("SupplierId", num(p, "SupplierId"));
		batch.addProperty("SupplierName", store == null ? "" : State.str(store, "CompanyName"));
		batch.add("Lines", lines);
		st.array("Batches").add(batch);
		JsonObject d = new JsonObject();
		d.addProperty("BatchCode", code);
		d.addProperty("Sum", lines.size());
		d.addProperty("Error", "");
		return d;
	}

	// ---- groups and stores ----

	/**
	 * order.ashx GetProductGroupModel: groupid, sort (0 newest, 1 price ascending, 2 sales), pageIndex, pageSize.
	 * Data → Product4Group {GroupId, Groupname, SupplierId, DataStatus, Products:{Items, PageIndex, PageSize,
	 * RowCount, Total}}.
	 */
	static JsonElement groupProducts(Request r, State st) throws ApiError {
		JsonObject g = st.find("ProductGroups", "GroupId", r.intParam("groupid", 0));
		if (g == null) {
			throw new ApiError("分组不存在，可能已被取消");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : g.getAsJsonArray("Products")) {
			JsonObject p = product(st, e.getAsInt());
			if (p != null && isPublic(p)) {
				found.add(p);
			}
		}
		switch (r.intParam("sort", 0)) {
		case 1:
			found.sort(Comparator.comparingDouble(p -> tierPrice(p, 1)));
			break;
		case 2:
			found.sort(Comparator.comparingInt((JsonObject p) -> num(p, "SaleCount")).reversed());
			break;
		default:
			found.sort(Comparator.comparing((JsonObject p) -> State.str(p, "CreateTime")).reversed());
			break;
		}
		int pageIndex = r.intParam("pageIndex", 1);
		int pageSize = r.intParam("pageSize", 20);
		JsonArray items = new JsonArray();
		for (JsonElement e : State.page(toArray(found), pageIndex, pageSize)) {
			JsonObject p = e.getAsJsonObject();
			JsonObject o = new JsonObject();
			o.addProperty("ProductId", num(p, "ProductId"));
			o.addProperty("ProductName", State.str(p, "ProductName"));
			o.addProperty("ImagePath", State.str(p, "ProductImage"));
			o.addProperty("Price", money(tierPrice(p, 1)));
			o.addProperty("SamplePrice", money(p.get("SamplePrice").getAsDouble()));
			o.addProperty("IsSample", p.get("IsSample").getAsBoolean());
			o.addProperty("UnitName", State.str(p, "Unit"));
			o.addProperty("ProductType", num(p, "MarketType"));
			items.add(o);
		}
		JsonObject d = new JsonObject();
		d.addProperty("GroupId", num(g, "GroupId"));
		d.addProperty("Groupname", State.str(g, "Groupname"));
		d.addProperty("SupplierId", num(g, "SupplierId"));
		d.addProperty("DataStatus", 1);
		d.add("Products", paged(items, pageIndex, pageSize, found.size()));
		return d;
	}

	private static JsonObject paged(JsonArray items, int pageIndex, int pageSize, int rows) {
		JsonObject o = new JsonObject();
		o.add("Items", items);
		o.addProperty("PageIndex", pageIndex);
		o.addProperty("PageSize", pageSize);
		o.addProperty("RowCount", rows);
		o.addProperty("Total", pageSize > 0 ? (rows + pageSize - 1) / pageSize : 0);
		return o;
	}

	/**
	 * Supplier.ashx Store: sid. Data → StoreInfo {IsCollect, IsMe (the user's own store), HasCompany, ShareModel,
	 * Store:{HasSFPayAccount, StoreBannerUrl, StoreLogoUrl}, Supplier:{BusinessLevel, CompanyName,
	 * SupplierTypeName, BrandList}}.
	 */
	static JsonElement storeInfo(Request r, State st) throws ApiError {
		int sid = r.intParam("sid", 0);
		JsonObject s = storeOrError(st, sid);
		JsonObject store = new JsonObject();
		store.addProperty("HasSFPayAccount", num(s, "HasSFPayAccount"));
		store.addProperty("StoreBannerUrl", State.str(s, "StoreBannerUrl"));
		store.addProperty("StoreLogoUrl", State.str(s, "StoreLogoUrl"));
		JsonObject supplier = new JsonObject();
		supplier.addProperty("BusinessLevel", num(s, "BusinessLevel"));
		supplier.addProperty("CompanyName", State.str(s, "CompanyName"));
		supplier.addProperty("SupplierTypeName", State.str(s, "SupplierTypeName"));
		supplier.addProperty("BrandList", State.str(s, "BrandList"));
		JsonObject d = new JsonObject();
		d.addProperty("IsCollect", isCollected(st, r.user(), 2, sid));
		d.addProperty("IsMe", r.user() != null && num(r.user(), "SupplierID") == sid);
		d.addProperty("HasCompany", s.has("Company"));
		d.add("ShareModel", shareModel(State.str(s, "StoreName"), State.str(s, "CompanyName") + " " + State.str(s, "BrandList"),
				"http://m.store.example/store-app.html?sid=" + sid, State.str(s, "StoreLogoUrl"),
				"http://img.example/qr/s/" + sid + ".png"));
		d.add("Store", store);
		d.add("Supplier", supplier);
		return d;
	}

	/** Supplier.ashx Company: sid. Data {Source: CompanyInfo}, without Source when the store has no company page. */
	static JsonElement company(Request r, State st) throws ApiError {
		JsonObject s = storeOrError(st, r.intParam("sid", 0));
		JsonObject d = new JsonObject();
		if (s.has("Company")) {
			d.add("Source", s.get("Company").deepCopy());
		}
		return d;
	}

	/**
	 * Supplier.ashx storeproducts: sid, key ("" = the store's public products, else the products of that privilege
	 * code), pageIndex, pageSize; newest first. Data → ProductSearchResult.
	 */
	static JsonElement storeProducts(Request r, State st) throws ApiError {
		int sid = r.intParam("sid", 0);
		storeOrError(st, sid);
		String key = r.param("key", "").trim();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Products")) {
			JsonObject p = e.getAsJsonObject();
			if (num(p, "SupplierId") == sid && (key.isEmpty() ? isPublic(p) : key.equals(State.str(p, "FCode")))) {
				found.add(p);
			}
		}
		found.sort(Comparator.comparing((JsonObject p) -> State.str(p, "CreateTime")).reversed());
		return productItems(st, found, r);
	}

	// ---- seller's trade figures (the buyer area's "Orders") ----

	/** "2015-6-1" or "2015-06-01" → "2015-06-01"; ApiError when it is not a date. */
	private static String day(String date, String name) throws ApiError {
		try {
			String[] parts = date.trim().split("-");
			return String.format(Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					Integer.parseInt(parts[2].length() > 2 ? parts[2].substring(0, 2) : parts[2]));
		} catch (RuntimeException e) {
			throw new ApiError("参数错误 " + name);
		}
	}

	/**
	 * order.ashx GetTradeListForMobile: ordertype (0 all, else the OrderType), startDate, endDate (inclusive),
	 * pageIndex, pageSize. The user's store's orders (SupplierID), cancelled ones left out, per day, newest day
	 * first: OrderDate, CutomerAmount (buyers), OrderAmount (orders), OrderMoney (sum of TotalPrice),
	 * AvgOrderPrice (money per buyer). Data → DataParseResult {Items: paged days, SumTotal: the same over the range}.
	 */
	static JsonElement tradeList(Request r, State st) throws ApiError {
		JsonObject user = st.requireUser(r);
		int sid = num(user, "SupplierID");
		int type = r.intParam("ordertype", 0);
		String from = day(r.requireParam("startDate"), "startDate");
		String to = day(r.requireParam("endDate"), "endDate");
		if (from.compareTo(to) > 0) {
			throw new ApiError("开始日期不能晚于结束日期");
		}
		Map<String, List<JsonObject>> byDay = new TreeMap<String, List<JsonObject>>(Comparator.reverseOrder());
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : st.array("Orders")) {
			JsonObject o = e.getAsJsonObject();
			String date = State.str(o, "CreateTime").length() >= 10 ? State.str(o, "CreateTime").substring(0, 10) : "";
			if (num(o, "SupplierID") != sid || num(o, "OrderStatus") == -1 || (type != 0 && num(o, "OrderType") != type)
					|| date.compareTo(from) < 0 || date.compareTo(to) > 0) {
				continue;
			}
			byDay.computeIfAbsent(date, k -> new ArrayList<JsonObject>()).add(o);
			all.add(o);
		}
		JsonArray days = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
			days.add(figures(e.getKey(), e.getValue()));
		}
		int pageIndex = r.intParam("pageIndex", 1);
		int pageSize = r.intParam("pageSize", 20);
		JsonObject d = new JsonObject();
		d.add("Items", paged(State.page(days, pageIndex, pageSize), pageIndex, pageSize, days.size()));
		d.add("SumTotal", figures(from + "至" + to, all));
		return d;
	}

	private static JsonObject figures(String date, List<JsonObject> orders) {
		Set<Integer> buyers = new HashSet<Integer>();
		double money = 0;
		for (JsonObject o : orders) {
			buyers.add(num(o, "UserID"));
			money += o.get("TotalPrice").getAsDouble();
		}
		JsonObject f = new JsonObject();
		f.addProperty("OrderDate", date);
		f.addProperty("CutomerAmount", buyers.size());
		f.addProperty("OrderAmount", orders.size());
		f.addProperty("OrderMoney", money(money));
		f.addProperty("AvgOrderPrice", money(buyers.isEmpty() ? 0 : money / buyers.size()));
		return f;
	}

	// ---- image search ----

	private static int color(JsonObject p) {
		return Integer.parseInt(State.str(p, "Color").isEmpty() ? "808080" : State.str(p, "Color"), 16);
	}

	private static double colorDistance(int a, int b) {
		int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
		int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
		int db = (a & 0xFF) - (b & 0xFF);
		return Math.sqrt(dr * dr + dg * dg + db * db);
	}

	/** Public products whose colour is within LOOK_ALIKE of rgb, closest first (without the product itself). */
	private static List<JsonObject> alike(State st, int rgb, JsonObject except) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject p : publicProducts(st)) {
			if (p != except && colorDistance(color(p), rgb) < LOOK_ALIKE) {
				found.add(p);
			}
		}
		found.sort(Comparator.comparingDouble(p -> colorDistance(color(p), rgb)));
		return found;
	}

	private static List<JsonObject> lookAlikes(State st, JsonObject p) {
		return alike(st, color(p), p);
	}

	private static JsonObject tuItems(State st, List<JsonObject> found) {
		JsonArray items = new JsonArray();
		for (JsonObject p : found.subList(0, Math.min(20, found.size()))) {
			JsonObject store = store(st, num(p, "SupplierId"));
			JsonObject o = new JsonObject();
			o.addProperty("ProductId", num(p, "ProductId"));
			o.addProperty("ProductName", State.str(p, "ProductName"));
			o.addProperty("ProductImageUrl", State.str(p, "ProductImage"));
			o.addProperty("MinPrice", tierPrice(p, Integer.MAX_VALUE));
			o.addProperty("LookLikeCount", lookAlikes(st, p).size());
			o.addProperty("ProductUnitName", State.str(p, "Unit"));
			o.addProperty("SupplierId", num(p, "SupplierId"));
			o.addProperty("StoreName", store == null ? "" : State.str(store, "StoreName"));
			o.addProperty("CompanyName", store == null ? "" : State.str(store, "CompanyName"));
			o.addProperty("HasModel", hasModel(p) ? 1 : 0);
			o.addProperty("IsMaterial", num(p, "MarketType") == 2 ? 1 : 0);
			o.addProperty("ProductType", num(p, "MarketType"));
			items.add(o);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	/** The average colour (RRGGBB) of a picture's pixels, or -1 when the bytes are not a picture ImageIO reads. */
	static int averageColor(byte[] bytes) {
		BufferedImage img;
		try {
			img = ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException | RuntimeException e) {
			return -1;
		}
		if (img == null || img.getWidth() == 0 || img.getHeight() == 0) {
			return -1;
		}
		long r = 0, g = 0, b = 0, n = 0;
		int stepX = Math.max(1, img.getWidth() / 64), stepY = Math.max(1, img.getHeight() / 64);
		for (int y = 0; y < img.getHeight(); y += stepY) {
			for (int x = 0; x < img.getWidth(); x += stepX) {
				int rgb = img.getRGB(x, y);
				r += (rgb >> 16) & 0xFF;
				g += (rgb >> 8) & 0xFF;
				b += rgb & 0xFF;
				n++;
			}
		}
		return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
	}

	/**
	 * looklike.ashx searchimg: the picture in the file part File1. Data {Items:[TuSearchProduct]}: the public
	 * products whose picture colour is close to the upload's average colour, closest first (at most 20).
	 */
	static JsonElement searchImage(Request r, State st) throws ApiError {
		UploadedFile f = r.file("File1");
		if (f == null || f.bytes.length == 0) {
			throw new ApiError("请上传图片");
		}
		int rgb = averageColor(f.bytes);
		if (rgb < 0) {
			throw new ApiError("无法识别的图片");
		}
		return tuItems(st, alike(st, rgb, null));
	}

	/** looklike.ashx searchlike: productId. Data {Items:[TuSearchProduct]}: the products that look like it. */
	static JsonElement searchLike(Request r, State st) throws ApiError {
		return tuItems(st, lookAlikes(st, productOrError(st, r.intParam("productId", 0))));
	}
}
