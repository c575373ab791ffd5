package com.bribedor.milangang.acts.sellerorders;

import org.json.JSONObject;

/**
 * Holds a text and a JSONObject together. The fields are public and set directly.
 */
final class ResultHolder {
    public String text;
    public JSONObject json;
}
