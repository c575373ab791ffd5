/*
 * Parses a JSON string into a method name and an optional params object.
 */
package com.bribedor.milangang.acts;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonRpcRequest {
    public String method;
    public JSONObject params;

    public static JsonRpcRequest parse(String json) throws JSONException {
        JsonRpcRequest ret = new JsonRpcRequest();

        JSONObject object = new JSONObject(json);
        // getString throws JSONException when "method" is missing.
        ret.method = object.getString("method");

        if (object.has("params")) {
            // params stays null when the key is absent; a value that is not an object throws
            // JSONException.
            ret.params = object.getJSONObject("params");
        }

        return ret;
    }
}
