/*
 * Builds one parameter map per server operation and queues it as an HTTP request, all through
 * static methods. Each public method puts a "method" entry naming the server operation, adds its
 * own fields, and picks an endpoint URL and an integer apiType for the callback. The method then
 * hands the map to sendRequestWithExtras or sendRequest. Both merge commonParams first and the
 * call's fields second. sendRequestWithExtras also fills in uid, username and a hashed password
 * from stored preferences. initialize must run before any request, because it sets appContext for
 * those preference reads and sets up HttpRequestManager.
 */
package com.bribedor.milangang.json;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.Models.SellerOrder.OD4Confirm;
import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.Models.UpdataBuyCarModel;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.http.ApiCallback;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.http.HttpRequestManager;
import com.bribedor.milangang.http.Md5Utils;
import com.bribedor.milangang.storage.PathConfig;
import com.bribedor.milangang.storage.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequests {

	/**
	 * Set only by initialize and null until then. sendRequestWithExtras passes it to PrefsUtil on
	 * every call, so requests sent before initialize read preferences with a null context.
	 */
	private static Context appContext;
	private static Map<String,String> cache = new HashMap<String, String>();
	/**
	 * Copied into every outgoing map before the call's own fields. A call that uses the same key
	 * therefore replaces the common value for that one request only.
	 */
	private static Map<String,String> commonParams = new HashMap<String, String>();

	
	// 密码先做 MD5 再 Base64，再做一次 MD5，最后转成十六进制字符串
	public static String encodeToHex(String password) {
		
		// The digest bytes of the raw password are the first of three stages: digest, Base64 text,
		// then a digest of that text.
		byte[] temp = Md5Utils.md5NoBom(password);
		// Android's Base64.DEFAULT ends its output with a newline. A 16-byte digest gives 24
		// characters plus "\n".
		String base64 = Base64.encodeToString(temp, Base64.DEFAULT);
		// Only one trailing newline is removed, so the second digest is taken over exactly the 24
		// Base64 characters. Without this step the hash would cover the newline as well and give a
		// different result.
		if(base64.endsWith("\n")){
			base64 = base64.substring(0,base64.length()-1);
		}
		byte[] hash = Md5Utils.md5NoBom(base64);
		StringBuffer sb = new StringBuffer();
		// Each byte is masked with 0xFF so that negative bytes become 0..255 instead of
		// sign-extended ints. Values below 16 give one hex digit and get a leading "0", so 16
		// bytes always give 32 lowercase hex characters. For example, byte -1 becomes 255 and then
		// "ff", and byte 10 becomes "a" and then "0a".
		for (int i = 0; i < hash.length; ++i) {
			if (Integer.toHexString(0xFF & hash[i]).length() == 1)
				sb.append("0").append(Integer.toHexString(0xFF & hash[i]));
			else
				sb.append(Integer.toHexString(0xFF & hash[i]));
		}
		return sb.toString();
	}
	
	/**
	 * Returns the same uid, username and hashed password fields that sendRequestWithExtras adds,
	 * but reads preferences through the given context instead of appContext. The map starts empty,
	 * so all three keys are always set.
	 */
	public static Map<String,String> buildAuthParams(Context context)
	{
		Map<String, String> data = new HashMap<String,String>();
		if (!data.containsKey("uid")) {
			data.put("uid", "" + User.getInstanse().getUserID());
		}
		String username = PrefsUtil.getString(context, "username1");
		// The stored password is read and hashed each time this runs; the result is not kept
		// between calls.
		String password = encodeToHex(PrefsUtil.getString(context, "password1"));
		if (!data.containsKey("username")) {
			data.put("username", username);
		}
		if (!data.containsKey("password")) {
			data.put("password", password);
		}
		return data;
	}
	
	
	/**
	 * 获取订单通知地址
	 * @api GetOrderNoticeUrl
	 * @param amount
	 * @param fundProduct
	 * @param callback
	 * @param tag
	 */
	public static void getOrderNoticeUrl(float amount,int fundProduct,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetOrderNoticeUrl");
		// The float becomes its Java string form, so 1500f is sent as "1500.0". The key is spelled
		// "finaceAmount" as it stands.
		data.put("finaceAmount", amount+"");
		data.put("fundProduct", fundProduct+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 100, data,tag,null,1);
		
	}
	
	
	

	/**
	 * 获取订单列表
	 * @api GetOrderListForMobile
	 * @param type
	 * @param isweb
	 * @param pageindex
	 * @param pageSize
	 * @param callback
	 */
	public static void getOrderList(int type ,int isweb,int pageindex,int pageSize,ApiCallback callback){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetOrderListForMobile");
		data.put("ordertype", type+"");
		data.put("pageindex", pageindex+"");
		data.put("pageSize", pageSize+"");
		data.put("isweb", isweb+"");
		// Passes a null tag and apiType 0. The callback has to tell this response apart from other
		// apiType 0 requests, such as getApplyFundPay or cancelOrder, by its own context.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 0, data,null,null,1);
		
	}
	
	public static void getProductGroupModel(int groupid,int sort,int pageIndex,int pageSize,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetProductGroupModel");
		data.put("groupid", groupid+"");
		data.put("sort", sort+"");
		data.put("pageIndex", pageIndex+"");
		data.put("pageSize", pageSize+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 32, data,tag,null,1);
	}

	/**
	 * firstId and lastId are sent as they are; which messages they select is left to the server.
	 * The size parameter is final but is only turned into text here.
	 */
	public static void getMessage (int firstId ,int lastId ,final int size ,int messageType,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetMessage" );
		data.put("firstId", firstId+"");
		data.put("lastId", lastId+"" );
		data.put("size", size+"" );
		data.put("messageType", messageType+"" );
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 8, data,tag,null,showProgress);

		
	}
	/**
	 * apiType comes from the caller, so different screens can send the same sellorderlist request
	 * and tell the responses apart in one callback.
	 */
	public static void getSellOrderList(int type,int pageSize,int pageindex,ApiCallback callback,int apiType,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "sellorderlist");
		data.put("ordertype", type+"");
		data.put("pageIndex", pageindex+"");
		data.put("pageSize", pageSize+"");
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, apiType, data,null,null,showProgress);
	}

	public static void updateCollection(int relationObjectId,int productType,int status,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "updatecollection");
		data.put("productType", productType+"");
		data.put("relationObjectId", relationObjectId+"");
		// relationType is always sent as "1"; callers cannot change it.
		data.put("relationType", 1+"");
		data.put("status", status+"");

		// The requested status also goes into the request extras, so the response handler can read
		// which state was asked for without parsing the sent form.
		Map<String, Object> extras = new HashMap<String, Object>();
		extras.put("status",status);
		sendRequestWithExtras("http://api.example/api/Supplier.ashx", callback,15, data,tag,extras,1);

	}
	public static void getItemComments(int id,int pageIndex,int pageSize,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();

		data.put("method", "itemComments");
		data.put("Id", id+"");
		data.put("pageIndex", pageIndex+"");
		data.put("pageSize", pageSize+"");
		sendRequestWithExtras("http://api.example/api/item.ashx", callback, 14, data,tag,null,showProgress);
	}
	
	/**
	 * Sent with showProgress 0 and no tag.
	 */
	public static void notifyReadMessage (int messageId ,int messageType,ApiCallback callback){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "NotifyReadMessage" );
		data.put("messageId", messageId+"");
		data.put("messageType", messageType+"" );
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 9, data,null,null,0);
	}
	
	/**
	 * The caller chooses the apiType, the same as in getSellOrderList, which also posts to
	 * sellorder.ashx.
	 */
	public  static void getSellRefundList(int pageIndex , int pageSize, ApiCallback callback,int apiType,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "SellReFundList");
		data.put("pageIndex", pageIndex+"");
		data.put("pageSize", pageSize+"");
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, apiType, data,tag,null,showProgress);
	}

	/**
	 * 获取所有城市
	 * @api GetCity
	 * @param provinceId
	 * @param callback
	 */
	public static void getCity(int provinceId, ApiCallback callback){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetCity" );
		data.put("provinceId", provinceId+"" );
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 1, data,null,null,0);
	}
	
	/**
	 * 推送消息合同
	 * @api PushMessageContract
	 * @param uid
	 * @param callback
	 * @param tag
	 */
	public static void pushMessageContract(int uid, ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "PushMessageContract" );
		data.put("uid", uid+"" );
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 10, data,tag,null,0);
	}
	
	
	/**
	 * fCode is optional.
	 */
	public static void getItemBase(int id,String fcode,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "itembase" );
		data.put("id", id+"" );
		// TextUtils.isEmpty is true for both null and "", so in either case the fCode key is left
		// out entirely instead of being sent empty.
		if(!TextUtils.isEmpty(fcode))
		{
			data.put("fCode", fcode);
		}
		sendRequestWithExtras("http://api.example/api/item.ashx", callback, 16, data,tag,null,0);
	}

	/**
	 * Every field is built by string concatenation, so a null startDate or endDate is sent as the
	 * text "null".
	 */
	public static void getTradeList(int ordertype,String startDate,String endDate,int pageIndex,int pageSize,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetTradeListForMobile");
		data.put("ordertype", ordertype+"");
		data.put("startDate", ""+startDate);
		data.put("endDate", ""+endDate);
		data.put("pageIndex", ""+pageIndex);
		data.put("pageSize", ""+pageSize);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 31, data,tag,null,showProgress);
	}

	
	/**
	 * 同意退货
	 * @api AgreeRefund
	 * @param rid
	 * @param price
	 * @param callback
	 */
	public static void agreeRefund(long rid, float price, ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "AgreeRefund" );
		// The long rid and float price are turned into plain Java text, so 12.5f becomes "12.5".
		data.put("rid", rid+"" );
		data.put("price", price+"" );
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 1, data,tag,null,1);
	}
	
	
	/**
	 * 获取订单详情
	 * @api GetOrderDetail
	 * @param orderId
	 * @param callback
	 */
	public static void getOrderDetail(long orderId,int isWeb ,ApiCallback callback,int apiType,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetOrderDetail" );
		data.put("orderid", orderId+"" );
		data.put("isweb", isWeb+"" );
		// Logs the order id under the "orderdetail" tag before the request is queued.
		Log.d("orderdetail", orderId+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, apiType, data,tag,null,1);
	}
	
	/**
	 * 申请支付流程
	 * @api GetApplyFundPay
	 * @param orderId
	 * @param callback
	 */
	public static void getApplyFundPay(long orderId, ApiCallback callback){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "GetApplyFundPay" );
		data.put("orderId", orderId+"" );
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 0, data,null,null,1);
	}
	
	/**
	 * 获取卖家订单详情
	 * @api sellorderdetail
	 * @param orderId
	 * @param callback
	 */
	public static void getSellOrderDetail(long orderId,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "sellorderdetail" );
		data.put("orderid", orderId+"" );
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 33, data,tag,null,1);
	}
	
	/**
	 * 申请支付操作
	 * @api ApplyFundPayAction
	 * @param orderId
	 * @param callback
	 */
	public static void applyFundPayAction(long orderId,String action,ApiCallback callback,int apiType){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "ApplyFundPayAction" );
		data.put("orderId", orderId+"" );
		// action is put in as given; a null action goes into the map as a null value.
		data.put("action", action);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, apiType, data,null,null,1);
	}
	
	
	/**
	 * 拒绝退货
	 * @api RefuseRefund
	 * @param rid
	 * @param reason
	 * @param callback
	 */
	public static void refuseRefund(long rid, String reason, ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "RefuseRefund" );
		// reason is put in without concatenation, so unlike the fields that use +"", a null reason
		// stays null.
		data.put("reason", reason );
		data.put("rid", rid+"" );
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 2, data,tag,null,1);
	}
	
	
	/**
	 * 卖家发货
	 * @api SellOrderSendOut
	 * @param orderId
	 * @param expressCode
	 * @param expressCompany
	 * @param expressType
	 * @param callback
	 */
	public static void sellOrderSendOut(long orderId, String expressCompany, String expressCode,String expressType, ApiCallback callback,Object tag){
		// The parameter order is company, then code; this matches the order of the fields put in
		// the map.
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "SellOrderSendOut" );
		data.put("orderId", orderId+"" );
		// Each express field uses +"", so null arguments are sent as "null".
		data.put("expressCode", expressCode+"" );
		data.put("expressCompany", expressCompany+"" );
		data.put("expressType", expressType+"" );
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 2, data,tag,null,1);
	}
	

	
	/**
	 * Call this once, before any request method. It sets up HttpRequestManager with
	 * PathConfig.IMAGES_DIR, records the context used for preference reads, and installs the
	 * caller's map as commonParams.
	 */
	public static void initialize(Context context,Map<String,String> userParams) {
		HttpRequestManager.init(context, PathConfig.IMAGES_DIR);
		appContext = context;

		cache = null;
		// The caller's map is kept by reference, not copied. Entries the caller adds later
		// therefore appear in every later request.
		commonParams = userParams;
		if (cache == null) {
			cache = new HashMap<String, String>();
		}
		
		// A null userParams becomes an empty map, so the putAll calls in the send methods never
		// get null.
		if (commonParams == null) {
			commonParams = new HashMap<String, String>();
		}
	}
	

	/**
	 * 添加发货地址
	 * 
	 * @param addressInfo
	 * @param callback
	 */
	public static void addDeliverAddress(AddressInfo addressInfo,
			ApiCallback callback) {
		// addressInfo must not be null; each getter is called on it directly. The key "ProviceId"
		// is sent spelled as it stands.
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "AddDeliverAddress");
		data.put("ProviceId", addressInfo.getAddrProvince());
		data.put("CityId", addressInfo.getAddrCity());
		data.put("AreaId", addressInfo.getAddrArea());
		data.put("Receiver", addressInfo.getReceiver());
		data.put("Phone", addressInfo.getPhone());
		data.put("Postcode", addressInfo.getPostCode());
		data.put("Address", addressInfo.getAddress());
		// IsDefault goes through string concatenation, so its Java text form is sent.
		data.put("IsDefault",addressInfo.getIsDefault() + "");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				3, data,null,null,1);
	}
	
	public static void confirmOrder(OD4Confirm order4confirm,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "confirmOrder");
		// The whole OD4Confirm object is serialized with Gson into one JSON string and sent as the
		// single "info" field.
		Gson gson = new Gson();
		String dd = gson.toJson(order4confirm);
		data.put("info", dd);
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback,
				36, data, tag, null, 1);
	
		
	}
	
	public static void changeContractBySeller(OD_Result orderDetail,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "ChangeCotractBySeller");
		Gson gson = new Gson();
		// The order detail is sent as one Gson JSON string under "data", to the
		// "ChangeCotractBySeller" operation as spelled.
		String dd = gson.toJson(orderDetail);
		data.put("data", dd + "");
		
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				1, data, tag, null, 1);

	}

	public static void changeShoppingCartItem(UpdataBuyCarModel changeModelData,
			ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "changeshoppingcartItem");
		// cid, Sid, Type and Amount are each turned into text with +"", so their Java string forms
		// are sent.
		data.put("cid", changeModelData.getCid() + "");
		data.put("Sid", changeModelData.getSid() + "");
		data.put("Type", changeModelData.getType() + "");
		data.put("Amount", changeModelData.getAmount()+"");

		// The raw sid goes into the extras under the lowercase key "sid", so the callback can see
		// which item changed. The request runs with showProgress 0.
		Map<String, Object> extras = new HashMap<String, Object>();
		extras.put("sid", changeModelData.getSid());
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				19, data, tag, extras,0);

	}
	public static void getDeliverAddressList(ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetDeliverAddressList");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				0, data,null,null,1);
	}

	public static void getSecurityAccountViewModel(ApiCallback callback,int apiType) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetSecurityAccountViewModel");

		// Only the method name is sent here; identity comes entirely from the uid, username and
		// password that sendRequestWithExtras adds.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, apiType, data,null,null,1);
	}

	public static void getFirstLevelCategories(
			ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();

		// The operation name "firstleve" is sent as it stands.
		data.put("method", "firstleve");
		sendRequestWithExtras("http://api.example/api/category.ashx", callback,
				6, data,tag,null,1);
	}

	public static void checkVersion(ApiCallback callback,Object tag,int showProgress) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "checkversion");
		// Posts to download.ashx with apiType 2; the caller chooses whether progress is shown.
		sendRequestWithExtras("http://api.example/api/download.ashx", callback,2, data,tag,null,showProgress);
	}
	
	/**
	 * orderId is a boxed Long, so a null id becomes the text "null" through concatenation instead
	 * of throwing.
	 */
	public static void cancelOrder(Long orderId,int isWeb, ApiCallback callback){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "CancelOrder" );
		data.put("orderId", orderId+"" );
		data.put("isweb", isWeb+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 0, data,null,null,1);
	}
	
	public static void confirmReceiveGoods(Long orderId, ApiCallback callback)
	{
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "ConfirmReceiveGoods" );
		data.put("orderId", orderId+"" );
		// Uses apiType 4, the same value that search and getMyCollection use.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 4, data,null,null,1);
	}
	
	public static void confirmOrderByBuyer(Long orderId, ApiCallback callback,int apiType){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "ConfirmOrderByBuyer" );
		data.put("orderId", orderId+"" );
		// apiType comes from the caller.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, apiType, data,null,null,1);
	}
	
	/**
	 * 搜索商品
	 * @api search
	 * @param keyWord 搜索词
	 * @param sortDirect 排序方向（为 -1 时不传）
	 * @param categoryId 类别Id（如果是分类下的搜索）
	 * @param pageIndex
	 * @param pageSize
	 * @param callback
	 */
	public static void search (String keyWord, int sortDirect ,int categoryId, final int pageIndex ,final int pageSize , int sort,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "search" );
		data.put("categoryId", categoryId+"" );
		// keyWord is put in without concatenation, so null stays null.
		data.put("k", keyWord );
		data.put("pageIndex", pageIndex+"" );
		data.put("pageSize", pageSize+"" );
		data.put("sort", sort+"" );
		// A sortDirect of -1 leaves sortdirect out of the request; any other value is sent. For
		// example, 1 becomes "1".
		if(sortDirect!=-1){
			data.put("sortdirect", sortDirect+"");
		}
		// When MilanGangApp's lastLocation is set and its b.b value is not null, that value is
		// sent as "city". Otherwise the key is left out.
		com.baidu.location.a_2 bdLocation = MilanGangApp.getInstance().lastLocation;
		if (bdLocation!=null && bdLocation.b.b!=null) {
			data.put("city", bdLocation.b.b);
		}
		
		sendRequestWithExtras("http://api.example/api/list.ashx", callback, 4, data,tag,null,showProgress);
	}

	public static void searchSupplier (final String keyWord ,final int pageIndex ,final int pageSize,final int sortType,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "search" );
		data.put("k", keyWord );
		data.put("pageIndex", pageIndex+"" );
		data.put("pageSize", pageSize+"" );
		// Adds the same optional city lookup as search, taken from MilanGangApp's lastLocation.
		com.baidu.location.a_2 bdLocation = MilanGangApp.getInstance().lastLocation;
		if (bdLocation!=null && bdLocation.b.b!=null) {
			data.put("city", bdLocation.b.b);
		}
		// Turns the screen's sort index into the server's sortID. 0 becomes 4, 2 stays 2, 3
		// becomes 11, and every other value, including 1 and negative numbers, becomes 8. For
		// example, sortType 1 is sent as sortID "8".
		int sortId;
		// 将界面上的排序类型换成接口的 sortID
		switch (sortType) {
		case 0:
			sortId = 4;
			break;
		case 2:
			sortId=2;
			break;
		case 3:
			sortId=11;
			break;

		default:
			sortId=8;
			break;
		}
		data.put("sortID", sortId+"" );
		sendRequestWithExtras("http://api.example/api/supplier.ashx", callback, 5, data,tag,null,showProgress);
	}

	public static void initConfirmOrder(String batchOrItem,int orderType,ApiCallback callback,Object tag){
		
		Map<String, String> data = new HashMap<String,String>();
		data.put("method", "InitConfirmOrder" );
		// The key for the id depends on orderType. 2 uses "productId", 0 uses "supplierId", and
		// any other value keeps "batch". For example, orderType 1 sends the value as "batch".
		String key = "batch";
		if(orderType == 2){
			key = "productId";
		}else if(orderType == 0){
			key = "supplierId";
		}
		data.put(key,batchOrItem);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 25, data,tag,null,1);
	}

	// 只带公共参数发送请求，不附加用户登录信息
	private static void sendRequest(String url, ApiCallback callback,int apiType,
			Map<String, String> params,Object tag,int showProgress) {
		// The map is built fresh each time, so neither commonParams nor the caller's map is
		// changed. Caller fields are added last and win on a key clash.
		Map<String, String> UserData = new HashMap<String, String>();
		UserData.putAll(commonParams);
		if (params != null) {
			UserData.putAll(params);
		}
		ApiRequest request = new ApiRequest(url, callback, apiType, UserData);
		// No caller extras are accepted here; showProgress is the only extra set.
		request.extras.put("showProgress", showProgress);
		HttpRequestManager.addRequest(request, tag);
	}

	/**
	 * 登录
	 * @param userName
	 * @param password
	 * @param callback
	 * @param id
	 * @param tag
	 * @param showProgress
	 */
	public static void login(String userName,String password,ApiCallback callback,int id,Object tag,int showProgress){
		Map<String, String> UserData = new HashMap<String, String>();
		UserData.put("method", "login");
		// The raw password is hashed here with the same encodeToHex scheme used for the stored
		// password.
		password = encodeToHex(password);
		
		// Because username and password are already in the map, sendRequestWithExtras keeps them
		// instead of the stored preference values. It still adds uid when that key is absent.
		UserData.put("username", userName);
		UserData.put("password", password);
		
		sendRequestWithExtras("http://api.example/api/account.ashx", callback,
				id, UserData,tag,null,showProgress);
	}

	/**
	 * 检测验证码
	 * @param username
	 * @param verifyCode
	 * @param callback
	 * @param tag
	 */
	public static void checkSmsValidCode(String username,String verifyCode,ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "checksmsvalidcode");
		// Sent through sendRequest, so no uid, username or password is added; only commonParams
		// and these fields go out.
		data.put("VerifyCode", verifyCode+"");
		data.put("UserName", username+"");
		sendRequest("http://api.example/api/Register.ashx", callback,
				1, data,tag,1);
	}

	
	public static void validateRegisterPhoneCaptcha(String validateType,String mobileType,String captcha,
			ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();

		// Goes through sendRequestWithExtras, so unlike the Register.ashx calls it also carries
		// the stored uid, username and hashed password.
		data.put("method", "ValidateRegisterPhoneCaptcha");
		data.put("validateType", validateType);
		data.put("mobileType", mobileType);
		data.put("captcha", captcha);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				1, data,null,null,1);
	}
	
	
	

	/**
	 * 发送短信验证码
	 * @param username
	 * @param callback
	 * @param tag
	 */
	public static void sendSmsValidCode(String username,ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "sendsmsvalidcode");
		// Uses sendRequest with showProgress 0, so no progress is requested and no credentials are
		// added.
		data.put("UserName", username+"");
		sendRequest("http://api.example/api/Register.ashx", callback,
				2, data,tag,0);
	}
	
	
	public static void getCaptcha(String mobileType,String verifyType,String userValue,ApiCallback callback,int apiType) {
		Map<String, String> data = new HashMap<String, String>();

		// verifyType is sent under the key msgType and userValue under the key mobile.
		data.put("method", "GetCaptcha");
		data.put("mobileType", mobileType);
		data.put("msgType", verifyType);
		data.put("mobile", userValue);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,apiType, data, null, null, 1);
	}

	/**
	 * 注册提交
	 * @param username
	 * @param verifyCode
	 * @param pwd
	 * @param callback
	 * @param tag
	 */
	public static void submitRegister(String username,String verifyCode,String pwd, 
			ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "submit");
		// The username is sent twice, as both UserName and Mobile.
		data.put("UserName", username+"");
		data.put("Mobile", username+"");
		// pwd is sent as given and is not passed through encodeToHex. Only ComfirmPassword has
		// +"", so a null pwd is sent as null in one field and as "null" in the other.
		data.put("Password", pwd);
		data.put("ComfirmPassword", pwd+"");
		data.put("VerifyCode", verifyCode+"");
		sendRequest("http://api.example/api/Register.ashx", callback,
				1, data,tag,1);
	}
	
	
	
	public static void setSecureMobile(String mobileType, String secureMobile
			, String secureCaptcha, String registerCaptcha,
			ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();

		// Both captchas are sent side by side, along with the new secure mobile and its type.
		data.put("method", "SetSecureMobile");
		data.put("mobileType", mobileType);
		data.put("secureMobile", secureMobile);
		data.put("secureCaptcha", secureCaptcha);
		data.put("registerCaptcha", registerCaptcha);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				3, data,null,null,1);
	}
	
	public static void setSmsMobile(String verifyCode,String smsMobile,ApiCallback callback){
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "SetSMSMobile");
		data.put("verifyCode", verifyCode);
		data.put("smsMobile", smsMobile);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,1, data,null,null,1);
	}
	
	public static void getMyCollection(int collectionType,int pageIndex,int pageSize,ApiCallback callback,Object tag,int showProgress) {
		Map<String, String> data = new HashMap<String, String>();

		// The integer arguments are turned into text with ""+ and sent to Supplier.ashx.
		data.put("method", "MyCollection");
		data.put("collectionType", ""+collectionType);
		data.put("pageIndex", ""+ pageIndex);
		data.put("pageSize", ""+ pageSize);
		sendRequestWithExtras("http://api.example/api/Supplier.ashx", callback,4, data,tag,null,showProgress);
	}
	
	
	public static void getArea(int cityId,ApiCallback callback){
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "GetArea");
		data.put("cityId", cityId+"");
		// showProgress 0 and apiType 2; getArea and getCity each request their own level of
		// regions.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,2, data,null,null,0);
	}
	
	public static void searchLike(int id,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "searchlike");
		// The id argument is sent under the key productId.
		data.put("productId", id+"");
		sendRequestWithExtras("http://api.example/api/looklike.ashx", callback,11, data,tag,null, 1);
	}
	
	public static void getOrderCompleteViewModel(long orderId, ApiCallback callback){
		
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "GetOrderCompleteViewModel");
		data.put("orderId", orderId+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,0, data,null,null, 1);
	}
	
	public static void getSellRefundDetail(long refundOrderId, ApiCallback callback,Object tag){
		
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "sellrefunddetail");
		// The key is spelled "refundOrderID"; the long id is sent as plain Java text.
		data.put("refundOrderID", refundOrderId+"");
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 0, data,tag,null,1);
	}
	public static void cancelSellOrder(long orderId, String reason, ApiCallback callback,Object tag){
		
		Map<String, String> data = new HashMap<String, String>();

		// Uses the same "CancelOrder" operation name as cancelOrder, but posts to sellorder.ashx
		// with a reason and apiType 35.
		data.put("method", "CancelOrder");
		data.put("orderId", orderId+"");
		data.put("reason", reason+"");
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 35, data,tag,null,1);
	}

	
	public static void modifyDeliverAddress(AddressInfo addressInfo,
			ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "ModifyDeliverAddress");

		// Same fields as addDeliverAddress plus AddressId, which holds the id of the address being
		// changed, and apiType 4 instead of 3.
		data.put("AddressId", addressInfo.getId() + "");
		data.put("ProviceId", addressInfo.getAddrProvince());
		data.put("CityId", addressInfo.getAddrCity());
		data.put("AreaId", addressInfo.getAddrArea());
		data.put("Receiver", addressInfo.getReceiver());
		data.put("Phone", addressInfo.getPhone());
		data.put("Postcode", addressInfo.getPostCode());
		data.put("Address", addressInfo.getAddress());
		data.put("IsDefault", addressInfo.getIsDefault() + "");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				4, data,null,null,1);
	}

	public static void getProvince(ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "GetProvince");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				0, data,null,null,1);
	}

	public static void getUnreadMessageCount(ApiCallback callback,Object tag) {

		Map<String, String> data = new HashMap<String, String>();

		data.put("method", "GetUnreadMessageCount");

		// Sent with showProgress 0.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				7, data,tag,null,0);
	}
	public static void getOrderPay(Long orderId,ApiCallback callback){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetOrderPay");
		// A null boxed orderId is sent as "null".
		data.put("orderId",orderId +"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,
				3, data,null,null,1);
	}
	
	/**
	 * 购物车添加数据
	 * @param list
	 * @param callback
	 */
	public static void addToCart(String list, ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "addtocart");
		// list is sent as a single pre-built string.
		data.put("list", list);

		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 21, data,tag,null,1);
	}
	
	/**
	 * 获取微信支付参数
	 * @param orderId
	 * @param ip
	 * @param callback
	 */
	public static void getWxpayParams(String orderId, String ip,ApiCallback callback,Object tag) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetWxpayParams");
		// ip and orderId both use +"", so null values are sent as "null".
		data.put("ip",ip +"");
		data.put("orderId",orderId +"");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 2, data, tag, null, 1);
	}

	/**
	 * 修改支付密码
	 * @param oldPayPassword
	 * @param payPassword
	 * @param confirmPayPassword
	 * @param captha
	 * @param callback
	 */
	public static void modifyPayPassword(String oldPayPassword,
			String payPassword, String confirmPayPassword,String captha,
			ApiCallback callback) {

		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "ModifyPayPassword");

		// All three passwords and the captcha are sent exactly as given, with no hashing; the key
		// "Captha" is spelled as it stands.
		data.put("OldPayPassword", oldPayPassword);
		data.put("PayPassword", payPassword);
		data.put("ConfirmPayPassword", confirmPayPassword);
		data.put("Captha", captha);

		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 1, data,null,null,1);
	}

	public static void deleteDeliverAddress (int id, ApiCallback callback) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "DeleteDeliverAddress");

		// The int id is sent under AddressId, with apiType 5.
		data.put("AddressId",id +"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 5, data, null, null, 1);
	}

	public static void getItemDetail(int id,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "itemDetail");
		data.put("Id", id+"");
		sendRequestWithExtras("http://api.example/api/item.ashx", callback, 13, data,tag,null,1);
	}
	
	public static void noticeTermLending(long orderId,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "NoticeTermLending");
		data.put("orderId", orderId+"");
		// apiType 34; posts to sellorder.ashx with only the order id.
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 34, data,tag,null,1);
	}

	public static void modifyContract(long orderId,String content,ApiCallback callback,Object tag){
		
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "ModifyContract");
		// content becomes "null" if null, through concatenation.
		data.put("content", content+"");
		data.put("orderId", orderId+"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 5, data,tag,null,1);
	}
	
	public static void getShoppingCartList(ApiCallback callback,Object tag) {

		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "getshoppingcartlist");

		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 18, data,tag,null,1);
	}

	public static void quickBuy(String list,ApiCallback callback,Object tag) {

		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "quickbuy");
		data.put("list", list);
		// list is passed as a pre-built string, the same as in addToCart, but goes to the quickbuy
		// operation with apiType 23.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 23, data,tag,null,1);
	}

	public static void getItemParts(int id,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "itemParts");
		data.put("Id", id+"");
		sendRequestWithExtras("http://api.example/api/item.ashx", callback, 17, data,tag,null,1);
	}
	

	public static void getSellExpressInfo(long orderId,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "SellExpressInfo");
		data.put("orderId", orderId+"");
		sendRequestWithExtras("http://api.example/api/sellorder.ashx", callback, 1, data,tag,null,1);
	}

	public static void getCartSum(ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "getcartsum");
		// Sent with showProgress 0.
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 22, data,tag,null,0);
	}

	public static void submitCart(String model,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "submitcart");
		// model is sent unchanged as a single string field.
		data.put("model", model);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 24, data,tag,null,1);
	}
	
	public static void getCreditList(ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetCreditList");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 1, data,tag,null,1);
	}
	
	public static void submitOrder(String data_,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "SubmitOrder");
		// The caller's pre-built string is sent under the key "data"; the parameter is named data_
		// so that it does not clash with the map variable.
		data.put("data", data_);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 26, data,tag,null,1);
	}

	public static void validatePayPassword(String payPassword,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "ValidatePayPassword");
		// The pay password is sent as given, without encodeToHex.
		data.put("payPassword", payPassword);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 27, data,tag,null,1);
	}

	public static void getCompany(String sid,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "Company");
		data.put("sid", sid);
		// Company and Store both send only sid, with showProgress 0, and differ only in operation
		// name and apiType, which are 28 and 29.
		sendRequestWithExtras("http://api.example/api/Supplier.ashx", callback, 28, data,tag,null,0);
	}

	public static void getStore(String sid,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "Store");
		data.put("sid", sid);
		sendRequestWithExtras("http://api.example/api/Supplier.ashx", callback, 29, data,tag,null,0);
	}

	public static void removeBatch(String cids,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "removebatch");
		// cids is sent as one string under the key "Cids".
		data.put("Cids", cids);
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 20, data,tag,null,1);
	}

	public static void storeProducts(String sid,String key,int pageIndex,int pageSize,ApiCallback callback,Object tag,int showProgress){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "storeproducts");
		// sid and key are put in without concatenation, so null stays null; the page numbers are
		// turned into text.
		data.put("sid",sid );
		data.put("key",key );
		data.put("pageIndex",pageIndex+"" );
		data.put("pageSize",pageSize+"" );
		sendRequestWithExtras("http://api.example/api/Supplier.ashx", callback, 30, data,tag,null,showProgress);
	}

	public static void checkUsername(String username,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "checkusername");
		data.put("UserName", username + "");

		// Uses sendRequest, so this check sends no stored credentials.
		sendRequest("http://api.example/api/Register.ashx", callback, 1, data,tag,1);
	}


	public static void getWapTenpayUrl(String orderId,ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "GetWapTenpayUrl");
		// A null orderId String is sent as "null".
		data.put("orderId", orderId + "");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback, 1, data,tag,null,1);
	}


	public static void verificationPayResult(String orderPayCode, ApiCallback callback,Object tag){
		Map<String, String> data = new HashMap<String, String>();
		data.put("method", "VerificationPayResult");
		// The payment code is sent under the lowercase key orderpaycode, with apiType 4.
		data.put("orderpaycode", orderPayCode +"");
		sendRequestWithExtras("http://api.example/api/order.ashx", callback,4, data,tag,null,1);
	}

	// 发送请求，并补上 uid、用户名和加密后的密码；extras 会放进请求的附加数据里
	private static void sendRequestWithExtras(String url, ApiCallback callback,
			int apiType, Map<String, String> params,Object tag, Map<String, Object> extras,int showProgress) {
		Log.d("time", "1");
		// Each step below adds to this fresh map, in a fixed order: commonParams, then the call's
		// fields, then uid, username and password only where the key is not already there.
		Map<String, String> UserData = new HashMap<String, String>();
		UserData.putAll(commonParams);
		if (params != null) {
			UserData.putAll(params);
		}
		// uid is added only when neither commonParams nor the call set it. For example,
		// pushMessageContract's own uid is kept.
		if (!UserData.containsKey("uid")) {
			UserData.put("uid", "" + User.getInstanse().getUserID());
		}
		
		// Preferences are read and hashed again on every request, using appContext from
		// initialize. The password is hashed even when the call already supplies one.
		String username = PrefsUtil.getString(appContext, "username1");
		String password = encodeToHex(PrefsUtil.getString(appContext, "password1"));
		// Keys the caller already set are kept. This is how login sends the typed credentials
		// instead of the stored ones.
		if (!UserData.containsKey("username")) {
			UserData.put("username", username);
		}
		if (!UserData.containsKey("password")) {
			UserData.put("password", password);
		}
		ApiRequest request = new ApiRequest(url, callback, apiType, UserData);
		// Caller extras are copied first and showProgress is put afterward. An extras entry named
		// "showProgress" would therefore be replaced by the argument.
		if (extras != null) {
			request.extras.putAll(extras);
		}
		request.extras.put("showProgress", showProgress);
		// The tag goes to HttpRequestManager together with the request; many calls pass null.
		HttpRequestManager.addRequest(request, tag);
		Log.d("time", "2");
	}
}
