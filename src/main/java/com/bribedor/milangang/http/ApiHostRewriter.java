/*
 * Holds the host prefix from the api.host system property and replaces the scheme and host of
 * matching URLs with it. create builds an instance for HurlStack, and rewrite applies one to a
 * single URL.
 */
package com.bribedor.milangang.http;

import com.android.volley.toolbox.HurlStack;

import java.util.regex.Matcher;

/**
 * The one host setting: when the system property api.host is set (e.g. http://127.0.0.1:8089), the
 * scheme and host of every http://<name>.example URL are replaced with it, so the app talks to the
 * stand-in API server while its URLs stay as written. Unset: nothing is rewritten.
 */
public final class ApiHostRewriter implements HurlStack.UrlRewriter {

	private final String host;

	private ApiHostRewriter(String host) {
		this.host = host;
	}

	/** The rewriter for the Volley HurlStack, or null when api.host is not set. */
	public static ApiHostRewriter create() {
		// Read on every call, and rewrite calls create each time, so a changed property applies to
		// the next URL.
		String host = System.getProperty("api.host");
		if (host == null || host.trim().length() == 0) {
			return null;
		}
		host = host.trim();
		while (host.endsWith("/")) {
			host = host.substring(0, host.length() - 1);
		}
		return new ApiHostRewriter(host);
	}

	/** The URL to use for url (itself when api.host is not set). */
	public static String rewrite(String url) {
		ApiHostRewriter rewriter = create();
		return rewriter == null ? url : rewriter.rewriteUrl(url);
	}

	@Override
	public String rewriteUrl(String url) {
		if (url == null) {
			return null;
		}
		return url.replaceFirst("^http://[^/?#:]+\\.example(:\\d+)?(?=[/?#]|$)", Matcher.quoteReplacement(host));
	}
}
