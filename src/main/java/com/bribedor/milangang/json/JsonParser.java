/*
 * Turns server responses into JsonResult objects and maps JSON text onto typed objects through one
 * shared Gson instance. parseResult reads the Status envelope, and on success it reads the Data
 * payload. The fromJson overloads log and swallow mapping errors and return null instead.
 */
package com.bribedor.milangang.json;

import com.google.gson.Gson;
import com.bribedor.milangang.util.Logger;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
	
	static Gson gson = new Gson();
	
	public static JsonResult parseResult(final String json) throws JSONException {
		final JsonResult result = new JsonResult();
		final JSONObject root = new JSONObject(json);
		result.status = root.getInt("Status");
		// Status 1 means success, and only then is Data read. If the Data string is not a JSON
		// object, data is left null rather than an exception being thrown.
		if(result.status == 1){
			if(root.has("Data")){
				root.getString("Data");
				try {
					result.data = new JSONObject(root.getString("Data"));
				} catch (JSONException e) {
					// Data is not a JSON object
					result.data = null;
				}
			}
		}else {
			//result failed
			if(root.has("Message")){
				result.setMessage(root.getString("Message"));
			}
		}
		return result;
	}
	
	public static <T> T fromJson(final String jsonString, final Type klass) throws JSONException {
		T result = null;
		try{
			result = JsonParser.gson.fromJson(jsonString, klass);
		}catch(Exception e){
			Logger.logMessage("转Json出错");
			e.printStackTrace();
		}
		return result;
	}
	
	public static <T> T fromJson(final JSONObject jsonObject, final Type klass) throws JSONException {
		T result = null;
		try{
			final String jsonString = jsonObject.toString();
			result = JsonParser.gson.fromJson(jsonString, klass);
		}catch(Exception e){
			Logger.logMessage("转Json出错");
			e.printStackTrace();
		}
		return result;
	}
	
}
