/*
 * Single-method interface for any object that can reload its content on request.
 */
package com.bribedor.milangang.adapters;

public interface Refreshable {
    void refresh();
}
