/*
 * Filled by ContractJsInteration.callAndroid; params stays null when the JSON has no params key.
 */
package com.bribedor.milangang.acts.sellerorders;

import org.json.JSONObject;

/**
 * Holds a page call's method name and its params together. The fields are public and set directly.
 */
final class JsCall {
    public String method;
    public JSONObject params;
}
