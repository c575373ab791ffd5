/*
 * Matches queued requests by ApiRequest.requestId for cancelById; any other request type fails the
 * cast and is never matched.
 */
package com.bribedor.milangang.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

final class RequestIdFilter implements RequestFilter {

	private final int requestId;

	RequestIdFilter(int pId) {
		requestId = pId;
	}

	@Override
	public final boolean apply(Request<?> request) {
		try {
			if (((ApiRequest) request).requestId == requestId) {
				return true;
			}
		} catch (Exception ignore) {
		}
		return false;
	}

}
