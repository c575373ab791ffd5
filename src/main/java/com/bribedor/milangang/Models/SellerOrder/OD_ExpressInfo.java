/*
 * Holds the shipping details of a seller order: tracking code, carrier name, shipping price and a
 * flag for whether those details are shown, all stored as received.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.io.Serializable;

public class OD_ExpressInfo implements Serializable{
    public static final long serialVersionUID = 1L;
    String ExpressCode;
    String ExpressCompany;
    /**
     * OD4Confirm copies this price into its own ExpressPrice when it is built, so later changes
     * here do not reach that copy.
     */
    float ExpressPrice;
    boolean ShowExpressInfo;

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getExpressCompany() {
        return ExpressCompany;
    }

    public float getExpressPrice() {
        return ExpressPrice;
    }

    public boolean isShowExpressInfo() {
        return ShowExpressInfo;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public void setExpressCompany(String expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setExpressPrice(float expressPrice) {
        ExpressPrice = expressPrice;
    }

    public void setShowExpressInfo(boolean showExpressInfo) {
        ShowExpressInfo = showExpressInfo;
    }
}
