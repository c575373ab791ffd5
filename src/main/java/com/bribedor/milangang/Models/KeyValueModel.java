/*
 * Pairs an int key with a String value in private fields; nothing checks either, so duplicate keys
 * and null values are allowed.
 */
package com.bribedor.milangang.Models;

public class KeyValueModel {

    private int Key;
    private String Value;

    public int getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }

    public void setKey(int key) {
        Key = key;
    }

    public void setValue(String value) {
        Value = value;
    }
}
