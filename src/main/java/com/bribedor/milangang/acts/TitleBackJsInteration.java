/*
 * Bridge that WebAct_TitleBack's page calls from JavaScript. callAndroid parses a JSON request
 * with JsonRpcRequest and dispatches on its method name to the activity's openProductList,
 * openAdv, openProductDetail or openStore, passing the matching params.
 */
package com.bribedor.milangang.acts;

import org.json.JSONException;

public class TitleBackJsInteration {
	final WebAct_TitleBack activity;

	public TitleBackJsInteration(WebAct_TitleBack activity) {
		this.activity = activity;
	}

	/**
	 * 供网页 js 调用的方法
	 * 
	 * @param params
	 *          json 格式的请求，包含方法名和参数
	 */
	@android.webkit.JavascriptInterface
	public void callAndroid(String params) {
		try {

			JsonRpcRequest request = JsonRpcRequest.parse(params);
			// Method names match in any letter case, and an unknown name is ignored.
			if ("gotoProductList".equalsIgnoreCase(request.method)) {
				int cid = request.params.getInt("cateid");
				activity.openProductList(cid);
			} else if ("gotoAdv".equalsIgnoreCase(request.method)) {
				String url = request.params.getString("url");
				activity.openAdv(url);
			} else if ("gotoProductDetail".equalsIgnoreCase(request.method)) {
				int pid = request.params.getInt("pid");
				// Both pid and fcode must be present; a missing key raises JSONException, which is
				// caught and logged, so nothing opens.
				String fcode = request.params.getString("fcode");
				activity.openProductDetail(pid, fcode);
			} else if ("gotoStore".equalsIgnoreCase(request.method)) {
				int sid = request.params.getInt("sid");
				activity.openStore(sid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
