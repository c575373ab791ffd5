/*
 * Pairs an int Cid with a quantity Qty; both default to 0, and the setters accept any int,
 * negatives included.
 */
package com.bribedor.milangang.Models;

public class JieSuanItem {
    int Cid;

    int Qty;

    public int getCid() {
        return Cid;
    }

    public int getQty() {
        return Qty;
    }

    public void setCid(int cid) {
        Cid = cid;
    }

    public void setQty(int qty) {
        Qty = qty;
    }
}
