/*
 * Carries the base facts of one seller order: id, type and status codes with their text, prices,
 * discounts, quantity, seller and creation time, plus two show flags for the pay and goods-receipt
 * actions. Apart from plain field access it adds one lookup, getStatusDrawable, which turns the
 * numeric status into a drawable resource id through CommonUtil so each status can have its own
 * image.
 */
package com.bribedor.milangang.Models.SellerOrder;

import android.content.Context;

import com.bribedor.milangang.util.CommonUtil;

import java.io.Serializable;

public class OD_BaseInfo implements Serializable{
    public static final long serialVersionUID  = 1L;
    float BuyDiscount;
    String CancelReason;
    String CreateTime;
    float OrderDiscount;
    long OrderId;
    /**
     * OrderStatus also selects the status image in getStatusDrawable, where -1 is handled
     * specially.
     */
    int OrderStatus;
    String OrderStatusDesc;
    int OrderType;
    String OrderTypeDesc;
    float ProductPrice;
    String SalerCompanyName;
    int SellSupplierId;
    /**
     * ShowConfirmReceiveGoods and ShowPay are stored as received and are never derived from
     * OrderStatus here.
     */
    boolean ShowConfirmReceiveGoods;
    boolean ShowPay;
    int SumQuality;
    float TotalPrice;
    public float getBuyDiscount() {
        return BuyDiscount;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public float getOrderDiscount() {
        return OrderDiscount;
    }

    public long getOrderId() {
        return OrderId;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getOrderTypeDesc() {
        return OrderTypeDesc;
    }

    public float getProductPrice() {
        return ProductPrice;
    }

    public String getSalerCompanyName() {
        return SalerCompanyName;
    }

    public int getSellSupplierId() {
        return SellSupplierId;
    }
    /**
     * Builds the resource name "ost_" followed by the status and asks CommonUtil.getDrawableId to
     * resolve it in packname; for OrderStatus 3 it looks up "ost_3".
     */
    public int getStatusDrawable(Context context,String packname){
        int n ;
        // Status -1 is swapped for 10000 because a hyphen is not allowed in Android resource
        // names, so "ost_-1" could not exist; -1 therefore resolves to "ost_10000". Only -1 is
        // remapped, and other negative codes pass through unchanged.
        if (OrderStatus==-1)
            n=10000;
        else
            n = OrderStatus;
        return CommonUtil.getDrawableId("ost_"+n, context,packname);
    }
    public int getSumQuality() {
        return SumQuality;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public boolean isShowConfirmReceiveGoods() {
        return ShowConfirmReceiveGoods;
    }

    public boolean isShowPay() {
        return ShowPay;
    }

    public void setBuyDiscount(float buyDiscount) {
        BuyDiscount = buyDiscount;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setOrderDiscount(float orderDiscount) {
        OrderDiscount = orderDiscount;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        OrderStatusDesc = orderStatusDesc;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        OrderTypeDesc = orderTypeDesc;
    }

    public void setProductPrice(float productPrice) {
        ProductPrice = productPrice;
    }

    public void setSalerCompanyName(String salerCompanyName) {
        SalerCompanyName = salerCompanyName;
    }

    public void setSellSupplierId(int sellSupplierId) {
        SellSupplierId = sellSupplierId;
    }

    public void setShowConfirmReceiveGoods(boolean showConfirmReceiveGoods) {
        ShowConfirmReceiveGoods = showConfirmReceiveGoods;
    }

    public void setShowPay(boolean showPay) {
        ShowPay = showPay;
    }

    public void setSumQuality(int sumQuality) {
        SumQuality = sumQuality;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }
}
