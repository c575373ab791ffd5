/*
 * Holds the order confirmation fields that are sent back on submit: ids, pay type codes, rates,
 * money amounts, address, remarks and the chosen fund product. InitConfirmOrder extends this class
 * and adds display data. The static creat method turns such an object into a plain instance of
 * this class. Accessors read and assign fields as they are, with no checks.
 */
package com.bribedor.milangang.Models;

public class InitConfirmOrder_Submit
{
    String AdditionalProtocol;

    /**
     * Rates and money amounts are float values assigned without range checks, so negative or
     * out-of-range values pass through unchanged.
     */
    float BalanceRate;

    String Batch;

    /**
     * ContractId and OrderId are long while ProductId and SupplierId are int, so a long value
     * assigned to either int id needs a narrowing cast.
     */
    long ContractId;

    /**
     * CurrentPayType and FundPayDetailType are bare int codes; this class defines no values for
     * them.
     */
    int CurrentPayType;

    AddressInfo DefaultAddress;

    float Freight;

   int FundPayDetailType;

    /**
     * IsSample is read through isIsSample, the boolean accessor form of its name, and defaults to
     * false.
     */
    boolean IsSample;

    String Message;

    long OrderId;

    /**
     * PayPassword is held as a plain String, and creat copies it into the new object like any
     * other field.
     */
    String PayPassword;
    float PreMoneyRate;

    int ProductId;

    float QualityRate;

    String Remark;

    float SFMaterialMoney;

    float SFMoney;

    float SFProvisionsMoneny;

    /**
     * Typed with the subclass's inner FundProduct, so this class and InitConfirmOrder depend on
     * each other.
     */
    InitConfirmOrder.FundProduct SelectedFundProduct;

    /**
     * ShopCartInfo is kept as a single String; nothing here parses or checks its contents.
     */
    String ShopCartInfo;

    int SupplierId;

    /**
     * Copies every field declared in this class from the given InitConfirmOrder into a new base
     * object, so the result carries none of the subclass data such as Buyer or ProductList. Values
     * are copied by assignment: DefaultAddress and SelectedFundProduct end up as the same object
     * references in both, so a change through one is seen through the other. A null argument
     * throws NullPointerException at the first getter call. A field added to this class must also
     * be copied here, or it stays at its default in the result.
     */
    public static InitConfirmOrder_Submit creat (InitConfirmOrder initConfirmOrder)
    {
        InitConfirmOrder_Submit initConfirmOrder_submit = new InitConfirmOrder_Submit();
        initConfirmOrder_submit.setIsSample(initConfirmOrder.isIsSample());
        initConfirmOrder_submit.setMessage(initConfirmOrder.getMessage());
        initConfirmOrder_submit.setDefaultAddress(initConfirmOrder.getDefaultAddress());
        initConfirmOrder_submit.setShopCartInfo(initConfirmOrder.getShopCartInfo());
        initConfirmOrder_submit.setSupplierId(initConfirmOrder.getSupplierId());
        initConfirmOrder_submit.setSelectedFundProduct(initConfirmOrder.getSelectedFundProduct());
        initConfirmOrder_submit.setCurrentPayType(initConfirmOrder.getCurrentPayType());
        initConfirmOrder_submit.setFundPayDetailType(initConfirmOrder.getFundPayDetailType());
        initConfirmOrder_submit.setSFMoney(initConfirmOrder.getSFMoney());
        initConfirmOrder_submit.setPayPassword(initConfirmOrder.getPayPassword());
        initConfirmOrder_submit.setRemark(initConfirmOrder.getRemark());
        initConfirmOrder_submit.setFreight(initConfirmOrder.getFreight());
        initConfirmOrder_submit.setPreMoneyRate(initConfirmOrder.PreMoneyRate);
        initConfirmOrder_submit.setBalanceRate(initConfirmOrder.getBalanceRate());
        initConfirmOrder_submit.setQualityRate(initConfirmOrder.getQualityRate());
        initConfirmOrder_submit.setAdditionalProtocol(initConfirmOrder.getAdditionalProtocol());
        initConfirmOrder_submit.setProductId(initConfirmOrder.getProductId());
        initConfirmOrder_submit.setBatch(initConfirmOrder.getBatch());
        initConfirmOrder_submit.setContractId(initConfirmOrder.getContractId());
        initConfirmOrder_submit.setOrderId(initConfirmOrder.getOrderId());
        initConfirmOrder_submit.setSFMaterialMoney(initConfirmOrder.getSFMaterialMoney());
        initConfirmOrder_submit.setSFProvisionsMoneny(initConfirmOrder.getSFProvisionsMoneny());
        return initConfirmOrder_submit;
    }

    public String getAdditionalProtocol() {
        return AdditionalProtocol;
    }

    public float getBalanceRate() {
        return BalanceRate;
    }

    public String getBatch() {
        return Batch;
    }

    public long getContractId() {
        return ContractId;
    }

    public int getCurrentPayType() {
        return CurrentPayType;
    }

    public AddressInfo getDefaultAddress() {
        return DefaultAddress;
    }

    public float getFreight() {
        return Freight;
    }

    public int getFundPayDetailType() {
        return FundPayDetailType;
    }

    public String getMessage() {
        return Message;
    }

    public long getOrderId() {
        return OrderId;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public float getPreMoneyRate() {
        if (PreMoneyRate==0){PreMoneyRate=0;}
        return PreMoneyRate;
    }

    public int getProductId() {
        return ProductId;
    }

    public float getQualityRate() {
        return QualityRate;
    }

    public String getRemark() {
        return Remark;
    }

    public float getSFMaterialMoney() {
        return SFMaterialMoney;
    }

    public float getSFMoney() {
        return SFMoney;
    }

    public float getSFProvisionsMoneny() {
        return SFProvisionsMoneny;
    }

    public InitConfirmOrder.FundProduct getSelectedFundProduct() {
        return SelectedFundProduct;
    }

    public String getShopCartInfo() {
        return ShopCartInfo;
    }

    public int getSupplierId() {
        return SupplierId;
    }

    public boolean isIsSample() {
        return IsSample;
    }

    public void setAdditionalProtocol(String additionalProtocol) {
        AdditionalProtocol = additionalProtocol;
    }

    public void setBalanceRate(float balanceRate) {
        BalanceRate = balanceRate;
    }

    public void setBatch(String batch) {
        Batch = batch;
    }

    public void setContractId(long contractId) {
        ContractId = contractId;
    }

    public void setCurrentPayType(int currentPayType) {
        CurrentPayType = currentPayType;
    }

    public void setDefaultAddress(AddressInfo defaultAddress) {
        DefaultAddress = defaultAddress;
    }

    public void setFreight(float freight) {
        Freight = freight;
    }

    public void setFundPayDetailType(int fundPayDetailType) {
        FundPayDetailType = fundPayDetailType;
    }

    public void setIsSample(boolean isSample) {
        IsSample = isSample;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    public void setPreMoneyRate(float preMoneyRate) {
        PreMoneyRate = preMoneyRate;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setQualityRate(float qualityRate) {
        QualityRate = qualityRate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSFMaterialMoney(float SFMaterialMoney) {
        this.SFMaterialMoney = SFMaterialMoney;
    }

    public void setSFMoney(float SFMoney) {
        this.SFMoney = SFMoney;
    }

    public void setSFProvisionsMoneny(float SFProvisionsMoneny) {
        this.SFProvisionsMoneny = SFProvisionsMoneny;
    }

    public void setSelectedFundProduct(InitConfirmOrder.FundProduct selectedFundProduct) {
        SelectedFundProduct = selectedFundProduct;
    }

    public void setShopCartInfo(String shopCartInfo) {
        ShopCartInfo = shopCartInfo;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }
}
