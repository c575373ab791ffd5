/*
 * Holds the full detail of one refund request and is Serializable. changeTKItem copies the status
 * code and the acceptance description back into a TuiKuanResult.TuiKuanItem, so a list row
 * reflects the detail. getStatusDrawable maps Status to a drawable resource through CommonUtil.
 * Every other field is plain state with a getter and a setter.
 */
package com.bribedor.milangang.Models.SellerOrder;

import android.content.Context;

import com.bribedor.milangang.util.CommonUtil;

import java.io.Serializable;

public class TuiKuanDetail implements Serializable {
    String BuyCompanyName;
    /**
     * Times are held here as strings, not as parsed dates.
     */
    String CreateTimeString;
    long ID;
    long OrderID;
    int OrderType;
    String OrderTypeDesc;
    /**
     * PaidMoney, RefundMoney and TotalPrice are floats that default to 0 when unset.
     */
    float PaidMoney;
    String RefundAcceptanceStatusDesc;
    String RefundDescription;
    float RefundMoney;
    String RefundTimeString;
    /**
     * A primitive boolean read through isSFRefundStatus, and false when unset.
     */
    boolean SFRefundStatus;
    /**
     * Drives both the status copied into the list item and the drawable name built in
     * getStatusDrawable.
     */
    int Status;
    String StatusDescription;
    String Telephone;
    float TotalPrice;
    /**
     * Copies only Status and RefundAcceptanceStatusDesc; the item's money, time and company fields
     * keep their old values. The item must not be null.
     */
    public void changeTKItem(TuiKuanResult.TuiKuanItem pTuiKuanItem)
    {
        pTuiKuanItem.setStatus(this.Status);
        pTuiKuanItem.setRefundAcceptanceStatusDesc(this.RefundAcceptanceStatusDesc);
    }
    public String getBuyCompanyName() {
        return BuyCompanyName;
    }

    public void setBuyCompanyName(String buyCompanyName) {
        BuyCompanyName = buyCompanyName;
    }

    public String getCreateTimeString() {
        return CreateTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        CreateTimeString = createTimeString;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getOrderTypeDesc() {
        return OrderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        OrderTypeDesc = orderTypeDesc;
    }

    public float getPaidMoney() {
        return PaidMoney;
    }

    public void setPaidMoney(float paidMoney) {
        PaidMoney = paidMoney;
    }

    public String getRefundAcceptanceStatusDesc() {
        return RefundAcceptanceStatusDesc;
    }

    public void setRefundAcceptanceStatusDesc(String refundAcceptanceStatusDesc) {
        RefundAcceptanceStatusDesc = refundAcceptanceStatusDesc;
    }

    public String getRefundDescription() {
        return RefundDescription;
    }

    public void setRefundDescription(String refundDescription) {
        RefundDescription = refundDescription;
    }

    public float getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(float refundMoney) {
        RefundMoney = refundMoney;
    }

    public String getRefundTimeString() {
        return RefundTimeString;
    }

    public void setRefundTimeString(String refundTimeString) {
        RefundTimeString = refundTimeString;
    }

    public boolean isSFRefundStatus() {
        return SFRefundStatus;
    }

    public void setSFRefundStatus(boolean SFRefundStatus) {
        this.SFRefundStatus = SFRefundStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    /**
     * Builds the resource name from the numeric status, e.g. Status 3 gives "tkst_3", and passes
     * it with the context and package name to CommonUtil.getDrawableId; the int that call returns
     * is passed back unchanged.
     */
    public int getStatusDrawable(Context context,String PackageName)
    {
        return CommonUtil.getDrawableId("tkst_"+this.Status ,context,PackageName);
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }
}
