/*
 * Receives an ApiRequest's lifecycle: onPreExecute before queuing, then either the raw response
 * string or a Volley error.
 */
package com.bribedor.milangang.http;

import com.android.volley.VolleyError;

public interface ApiCallback {
	public void onVolleySuccess(ApiRequest request, String response);

	public void onVolleyFail(ApiRequest request, VolleyError error);

	public void onPreExecute(ApiRequest request);
}
