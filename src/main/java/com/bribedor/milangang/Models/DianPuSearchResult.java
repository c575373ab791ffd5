/*
 * Wraps a list of DianPu entries; getItems returns the stored list itself, which is null until
 * setItems runs.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class DianPuSearchResult {

    List<DianPu> Items;

    public List<DianPu> getItems() {
        return Items;
    }

    public void setItems(List<DianPu> items) {
        Items = items;
    }
}
