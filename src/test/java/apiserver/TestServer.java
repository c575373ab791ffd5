/*
 * Keeps the one running ApiServer in a static field. restart stops the old server, starts a new
 * one and points api.host at its base URL. The other methods act on whichever server is current.
 */
package apiserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

/**
 * The API server the tests run against: a fresh one (state reloaded from stubs/data.json) before each
 * test, on a free port, with the app's setting api.host pointing at it, stopped after the test. Package apiserver is loaded
 * outside Robolectric's sandbox (AppTestRunner), so the runner and the tests share this one instance.
 */
public final class TestServer {

	private static ApiServer current;

	public static synchronized ApiServer restart() throws IOException {
		if (current != null) {
			current.stop();
		}
		current = new ApiServer(0);
		current.start();
		System.setProperty("api.host", current.getBaseUrl());
		return current;
	}

	/**
	 * current stays set, so get and state still return the stopped server until the next restart.
	 */
	public static synchronized void stop() {
		if (current != null) {
			current.stop();
		}
	}

	public static ApiServer get() {
		return current;
	}

	public static State state() {
		return current.getState();
	}

	/** One call as the app would send it (file without .ashx, then name/value pairs). */
	public static JsonObject call(String file, String... nameValues) {
		Map<String, String> params = new HashMap<String, String>();
		// Pairs are read in order. An odd last name is dropped and a repeated name keeps its last
		// value, e.g. ("a","1","b") gives {a=1}.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			params.put(nameValues[i], nameValues[i + 1]);
		}
		return current.call(file, params, null);
	}
}
