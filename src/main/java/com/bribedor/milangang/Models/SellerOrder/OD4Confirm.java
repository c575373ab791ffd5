/*
 * Collects, in one serializable object, the figures a seller needs to confirm an order: ids,
 * prices, stepped payment rates, fees, credit and the product list. The constructor is the main
 * way it is filled: it pulls each value from the order-base, buyer, pay and express parts of an
 * OD_Result, and takes the note text from its caller. After construction every value can be read
 * or overwritten through getters and setters that only read or assign the field, so no total is
 * recomputed when a rate or price changes.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.io.Serializable;
import java.util.List;

public class OD4Confirm implements Serializable{
    /**
     * Public serialVersionUID pins the serialized form; changing it makes previously serialized
     * instances unreadable with this class.
     */
    public static final long serialVersionUID = 1L;
    long OrderId;
    float TotalPrice;
    float ProductPrice;
    int OrderType;
    String Notes;
    /**
     * Copied from the buyer part of the order, not from the logged-in User.
     */
    boolean IsUnautherizedUser;
    float StepPreRate;
    float StepMiddleRate;
    float StepEndRate;
    float ExpressPrice;
    float PurchaseRate;
    float SellTradeRate;
    float TradeFee;
    float SeviceFeeRate;
    /**
     * Filled from the pay info's isIsCash flag, so this withdrawal flag and that cash flag carry
     * the same value.
     */
    boolean IsWithdrawal;
    float CreditMoney;
    /**
     * Holds the same list object the OD_Result returned, so changes made through either reference
     * are seen by both; serializing this object also requires that list and its elements to be
     * serializable.
     */
    List<OrderProducts4Seller> SellProduct;
    long FundProductId;
    float ZeroPurchaseSeviceFeeRate;

    /**
     * od_result and each part it returns (base info, buyer info, pay info, express info) must be
     * non-null, or a NullPointerException is thrown part way through and no object is produced.
     * Notes comes only from the notes argument; od_result is never asked for a note.
     */
    public OD4Confirm(OD_Result od_result,String notes) {
        OrderId = od_result.getOrderBaseInfo().getOrderId();
        TotalPrice = od_result.getOrderBaseInfo().getTotalPrice();
        ProductPrice = od_result.getOrderBaseInfo().getProductPrice();
        OrderType = od_result.getOrderBaseInfo().getOrderType();
        Notes = notes;
        // Reads the buyer field directly rather than through isIsUnautherizedUser, which compiles
        // only because OD_BuyerInfo is in this package and the field is package-private.
        IsUnautherizedUser = od_result.getBuyerInfo().IsUnautherizedUser;

        StepPreRate = od_result.getPayInfo().getStepPreRate();
        StepMiddleRate = od_result.getPayInfo().getStepMiddleRate();
        StepEndRate = od_result.getPayInfo().getStepEndRate();
        ExpressPrice = od_result.getExpressInfo().getExpressPrice();
        PurchaseRate = od_result.getPayInfo().getPurchaseRate();
        SellTradeRate = od_result.getPayInfo().getSellTradeRate();
        TradeFee = od_result.getPayInfo().getTradeFee();
        SeviceFeeRate = od_result.getPayInfo().getSeviceFeeRate();
        IsWithdrawal = od_result.getPayInfo().isIsCash();
        CreditMoney = od_result.getPayInfo().getCreditMoney();
        // Assigns the list reference without copying; a null product list stays null here.
        SellProduct = od_result.getProductList();
        FundProductId = od_result.getPayInfo().getFundProductId();
        ZeroPurchaseSeviceFeeRate = od_result.getPayInfo().getZeroPurchaseSeviceFeeRate();
    }

    public float getCreditMoney() {
        return CreditMoney;
    }

    public float getExpressPrice() {
        return ExpressPrice;
    }

    public long getFundProductId() {
        return FundProductId;
    }

    public String getNotes() {
        return Notes;
    }

    public long getOrderId() {
        return OrderId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public float getProductPrice() {
        return ProductPrice;
    }

    public float getPurchaseRate() {
        return PurchaseRate;
    }

    public List<OrderProducts4Seller> getSellProduct() {
        return SellProduct;
    }

    public float getSellTradeRate() {
        return SellTradeRate;
    }

    public float getSeviceFeeRate() {
        return SeviceFeeRate;
    }

    public float getStepEndRate() {
        return StepEndRate;
    }

    public float getStepMiddleRate() {
        return StepMiddleRate;
    }

    public float getStepPreRate() {
        return StepPreRate;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public float getTradeFee() {
        return TradeFee;
    }

    public float getZeroPurchaseSeviceFeeRate() {
        return ZeroPurchaseSeviceFeeRate;
    }

    public boolean isIsUnautherizedUser() {
        return IsUnautherizedUser;
    }

    public boolean isIsWithdrawal() {
        return IsWithdrawal;
    }

    public void setCreditMoney(float creditMoney) {
        CreditMoney = creditMoney;
    }

    public void setExpressPrice(float expressPrice) {
        ExpressPrice = expressPrice;
    }

    public void setFundProductId(long fundProductId) {
        FundProductId = fundProductId;
    }

    public void setIsUnautherizedUser(boolean isUnautherizedUser) {
        IsUnautherizedUser = isUnautherizedUser;
    }

    public void setIsWithdrawal(boolean isWithdrawal) {
        IsWithdrawal = isWithdrawal;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setProductPrice(float productPrice) {
        ProductPrice = productPrice;
    }

    public void setPurchaseRate(float purchaseRate) {
        PurchaseRate = purchaseRate;
    }

    public void setSellProduct(List<OrderProducts4Seller> sellProduct) {
        SellProduct = sellProduct;
    }

    public void setSellTradeRate(float sellTradeRate) {
        SellTradeRate = sellTradeRate;
    }

    public void setSeviceFeeRate(float seviceFeeRate) {
        SeviceFeeRate = seviceFeeRate;
    }

    public void setStepEndRate(float stepEndRate) {
        StepEndRate = stepEndRate;
    }

    public void setStepMiddleRate(float stepMiddleRate) {
        StepMiddleRate = stepMiddleRate;
    }

    public void setStepPreRate(float stepPreRate) {
        StepPreRate = stepPreRate;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTradeFee(float tradeFee) {
        TradeFee = tradeFee;
    }

    public void setZeroPurchaseSeviceFeeRate(float zeroPurchaseSeviceFeeRate) {
        ZeroPurchaseSeviceFeeRate = zeroPurchaseSeviceFeeRate;
    }
}
