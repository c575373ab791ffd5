/*
 * Gathers one order's detail: a MiniOrderInfo summary, a modified flag, an OrderPriceInfo and the
 * list of OrderDetailInfo product lines, each read and written as stored.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class MOrderDetail {

    private MiniOrderInfo OrderInfo;

    private boolean OrderIsModified;

    private OrderPriceInfo OrderPriceInfo;

    private List<OrderDetailInfo> OrderProductList;

    public MiniOrderInfo getOrderInfo() {
        return OrderInfo;
    }

    /**
     * This boolean getter uses a get prefix rather than is, unlike the boolean getters in the
     * sibling models.
     */
    public boolean getOrderIsModified() {
        return OrderIsModified;
    }

    public OrderPriceInfo getOrderPriceInfo() {
        return OrderPriceInfo;
    }

    public List<OrderDetailInfo> getOrderProductList() {
        return OrderProductList;
    }

    public void setOrderInfo(MiniOrderInfo orderInfo) {
        OrderInfo = orderInfo;
    }

    public void setOrderIsModified(boolean orderIsModified) {
        OrderIsModified = orderIsModified;
    }

    /**
     * The parameter type is written fully qualified, but it is the same class as the field's type.
     */
    public void setOrderPriceInfo(com.bribedor.milangang.Models.OrderPriceInfo orderPriceInfo) {
        OrderPriceInfo = orderPriceInfo;
    }

    public void setOrderProductList(List<OrderDetailInfo> orderProductList) {
        OrderProductList = orderProductList;
    }
}
