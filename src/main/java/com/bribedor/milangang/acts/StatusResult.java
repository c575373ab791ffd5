package com.bribedor.milangang.acts;

/**
 * Holds a status code and message, readable only through getters; nothing in the class sets them.
 */
public class StatusResult {

    private int code;
    private String message;

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
