/*
 * Generic container for one page of results: Items holds that page's entries of type T, next to
 * four int counters; all are set and read through plain accessors, and nothing checks that the
 * counters agree with the list size.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * 列表model
 * @param <T>
 */
public class PagedList<T> {


    /**
     * Items is null until setItems is called, and the list reference is stored and returned as is,
     * so changes made through getItems show up here too.
     */
    private List<T> Items;
    private int PageIndex;

    private int PageSize;

    private int RowCount;

    private int Total;

    public List<T> getItems() {
        return Items;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getRowCount() {
        return RowCount;
    }

    public int getTotal() {
        return Total;
    }

    public void setItems(List<T> items) {
        Items = items;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
