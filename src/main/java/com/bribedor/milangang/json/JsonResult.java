/*
 * Holds the outcome of JsonParser.parseResult: the numeric status, a failure message, and on
 * success the Data object, which may still be null.
 */
package com.bribedor.milangang.json;

import org.json.JSONObject;

public final class JsonResult{

	int status;
	
	String message;
	
	JSONObject data;

	public int getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
		if(this.message == null){
			this.message = "";
		}
	}

	public String getMessage() {
		return message;
	}

	public JSONObject getData() {
		return data;
	}
	
}
