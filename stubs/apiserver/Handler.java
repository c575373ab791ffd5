// Stand-in API server (not part of the app): one API method. Area files register theirs with
// ApiServer.on(...) from their static register(ApiServer, State).
package apiserver;

import com.google.gson.JsonElement;

public interface Handler {

	/**
	 * Does the call and returns the reply's Data: normally a JsonObject (the app keeps Data only when it
	 * is an object); null sends an empty object, JsonNull.INSTANCE sends no Data at all, and a JsonArray
	 * is sent as it is (for the few screens that read an array). Throw ApiError for a Status 0 reply.
	 */
	JsonElement handle(Request r) throws ApiError;
}
