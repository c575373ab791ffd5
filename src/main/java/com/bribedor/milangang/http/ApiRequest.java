/*
 * Defines a Volley POST request that sends a form-parameter map and hands the response body to an
 * ApiCallback as a string. A caller-chosen requestId lets one callback tell several requests
 * apart. When debugging is on, the URL, parameters and every response body are logged under
 * logTag.
 */
package com.bribedor.milangang.http;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bribedor.milangang.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends Request {

	private Map<String, String> params;
	public ApiCallback callback;
	public static String logTag="sky";
	public static boolean debugEnabled = Logger.enabled;
	public int requestId;
	public HashMap<String, Object> extras;

	private ApiRequest(String pUrl) {
		super(Method.POST, pUrl, null);
	}

	public ApiRequest(String pUrl, ApiCallback pCallback, int pRequestId,
			Map<String, String> pParams) {
		this(pUrl);
		// Each retry adds its current timeout, since the multiplier is 1, so the up to four
		// attempts wait 30, 60, 120 and 240 seconds.
		setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 3, 1f));
		this.callback = pCallback;
		this.requestId = pRequestId;
		this.params = pParams;
		extras = new HashMap<String, Object>();
		if (debugEnabled) {
			Log.d(logTag, "request url is " + pUrl + "   reqId is "
					+ this.requestId);
			Log.d(logTag, "mParams  is  \n" + MapFormatter.format(this.params));
		}
	}

	@Override
	protected final void deliverResponse(Object response) {
		// The cast holds because parseNetworkResponse always yields a String.
		String s = (String) response;
		callback.onVolleySuccess(this, s);
	}

	@Override
	public final void deliverError(VolleyError error) {
		super.deliverError(error);
		callback.onVolleyFail(this, error);
	}

	@Override
	protected final Map<String, String> getParams() {
		return params;
	}

	@Override
	protected final Response parseNetworkResponse(
			NetworkResponse response) {
		String res;
		try {
			// Decodes with the charset the response declares; Volley falls back to ISO-8859-1 when
			// none is given.
			res = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			res = new String(response.data);
		}
		if (debugEnabled)
			Log.d(logTag, res);
		// The parsed cache headers let Volley's cache keep the body under the server's rules.
		return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
	}
}
