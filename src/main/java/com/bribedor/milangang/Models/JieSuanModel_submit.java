/*
 * Bundles JieSuanItem entries with one int supplier id; the field named List does not hide
 * java.util.List in type positions.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class JieSuanModel_submit {

    List<JieSuanItem> List;

    int SupplierId;

    public List<JieSuanItem> getList() {
        return List;
    }

    public int getSupplierId() {
        return SupplierId;
    }

    public void setList(List<JieSuanItem> list) {
        List = list;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }
}
