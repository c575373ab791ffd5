package com.bribedor.milangang.json;

import com.a.a.k;
import com.bribedor.milangang.util.Logger;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
	
	static k gson = new k();
	
	public static JsonResult parseResult(final String json) throws JSONException {
		final JsonResult result = new JsonResult();
		final JSONObject root = new JSONObject(json);
		result.status = root.getInt("Status");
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
	
	public static Object fromObject(final Object jsonObject, final Type klass){
		Object result = null;
		try{
			final String jsonString = jsonObject.toString();
			result = JsonParser.gson.a(jsonString, klass);
		}catch(Exception e){
			Logger.logMessage("转Json出错");
			e.printStackTrace();
		}
		return result;
	}

	public static Object fromJson(final String jsonString, final Type klass){
		Object result = null;
		try{
			final String jstring = jsonString.toString();
			result = JsonParser.gson.a(jstring, klass);
		}catch(Exception e){
			Logger.logMessage("转Json出错");
			e.printStackTrace();
		}
		return result;
	}
	
	public static Object fromJsonObject(final JSONObject jsonObject, final Class<?> klass){
		Object result = null;
		try{
			final String jsonString = jsonObject.toString();
			result = JsonParser.gson.a(jsonString, klass);
		}catch(Exception e){
			Logger.logMessage("转Json出错");
			e.printStackTrace();
		}
		return result;
	}
	
	public static JsonResult parseResponse(String json) throws JSONException {
		return parseResult(json);
	}
	
}
