/*
 * Holds one order's payment terms: the percentage rates and flags that come with the order, plus
 * amount fields that OD_Result.fixRateFee derives from the order total and writes back through the
 * setters. Every rate is used as a percentage, so an amount is total × rate / 100. The fields are
 * package-private, which lets OD_Result read Flag directly. The class is Serializable, so it can
 * be serialized as part of an OD_Result.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.io.Serializable;

/**
 * The fields are declared both before and after the accessors, and all of them are plain instance
 * state regardless of position.
 */
public class OD_PayInfo implements Serializable {
    /**
     * 采购贷款额度
     */
    float CreditMoney;
    /**
     * 采购型贷款费率
     */
    float PurchaseRate;
    /**
     * 售中阶段费率
     */
    float StepMiddleRate;
    /**
     * 售中阶段
     */
    boolean StepMiddlePay;
    /**
     * 售中支付金额
     */
    float StepMiddlePrice;
    /**
     * 交易费率
     */
    float SeviceFeeRate;
    /**
     * 售后阶段费率
     */
    float StepEndRate;
    /**
     * 卖家交易费率
     */
    float SellTradeRate;
    /**
     * 交易手续费
     */
    float TradeFee;
    /**
     * 卖家交易手续费
     */
    float SellTradeMoney;
    /**
     * Stored and returned exactly as set; fixRateFee never reads it.
     */
    long FundProductId;
    /**
     * 支付方式
     */
    int PayType;
    /**
     * 买家交易费率
     */
    float  BuyTradeRate;
    /**
     * Flag为0且采购费率为0时使用的服务费率
     */
    float ZeroPurchaseSeviceFeeRate;
    /**
     * 垫资服务公司
     */
    String FundServiceCompany;
    /**
     * 采购款
     */
    float PurchaseAmount;
    /**
     * Stored exactly as set; fixRateFee never reads it.
     */
    int FundUsePeriod;
    /**
     * 垫资服务费
     */
    float ServiceFee;
    /**
     * 标记
     */
    int Flag;
    /**
     * 是否款到发货
     */
    boolean IsCash;
    /**
     * 买家交易手续费
     */
    float BuyTradeMoney;
    /**
     * 买家支付类型描述
     */
    String PageTypeDesc;

    /**
     * Java compares this value when reading a serialized instance back, so changing it makes
     * earlier streams fail to load.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Static accessor for the constant, so it needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * After fixRateFee this is TradeFee × buyer rate / 100, e.g. TradeFee 1.0 and rate 60 give
     * 0.6; before that it holds whatever was last set.
     */
    public float getBuyTradeMoney() {
        return BuyTradeMoney;
    }

    /**
     * Returns the BuyTradeRate field under a Buyer-prefixed name; fixRateFee multiplies TradeFee
     * by it to get BuyTradeMoney.
     */
    public float getBuyerTradeRate() {
        return BuyTradeRate;
    }

    public float getCreditMoney() {
        return CreditMoney;
    }

    /**
     * Flag 0 together with PurchaseRate 0 makes fixRateFee charge the trade fee at
     * ZeroPurchaseSeviceFeeRate; any other Flag keeps SeviceFeeRate.
     */
    public int getFlag() {
        return Flag;
    }

    public long getFundProductId() {
        return FundProductId;
    }

    public String getFundServiceCompany() {
        return FundServiceCompany;
    }

    public int getFundUsePeriod() {
        return FundUsePeriod;
    }

    /**
     * Returned as set; fixRateFee never reads either materials bound.
     */
    public float getMaterialsRateLower() {
        return MaterialsRateLower;
    }

    public float getMaterialsRateUpper() {
        return MaterialsRateUpper;
    }

    public String getPageTypeDesc() {
        return PageTypeDesc;
    }

    public int getPayType() {
        return PayType;
    }

    /**
     * After fixRateFee this is total × PurchaseRate / 100, so a PurchaseRate of 0 yields 0.
     */
    public float getPurchaseAmount() {
        return PurchaseAmount;
    }

    public float getPurchaseRate() {
        return PurchaseRate;
    }

    public float getSellTradeMoney() {
        return SellTradeMoney;
    }

    public float getSellTradeRate() {
        return SellTradeRate;
    }

    public float getServiceFee() {
        return ServiceFee;
    }

    /**
     * The percentage behind the default TradeFee: a total of 200 with rate 0.5 gives 1.0.
     */
    public float getSeviceFeeRate() {
        return SeviceFeeRate;
    }

    /**
     * Filled by fixRateFee as total × StepEndRate / 100, the same way as the pre-sale and mid-sale
     * prices.
     */
    public float getStepEndPrice() {
        return StepEndPrice;
    }

    public float getStepEndRate() {
        return StepEndRate;
    }

    public float getStepMiddlePrice() {
        return StepMiddlePrice;
    }

    public float getStepMiddleRate() {
        return StepMiddleRate;
    }

    public float getStepPrePrice() {
        return StepPrePrice;
    }

    public float getStepPreRate() {
        return StepPreRate;
    }

    /**
     * TradeFee must be set before SellTradeMoney and BuyTradeMoney are derived, because both are
     * computed from it.
     */
    public float getTradeFee() {
        return TradeFee;
    }

    public float getZeroPurchaseSeviceFeeRate() {
        return ZeroPurchaseSeviceFeeRate;
    }

    /**
     * Named isIsCash because the field itself is called IsCash.
     */
    public boolean isIsCash() {
        return IsCash;
    }

    public boolean isStepEndPay() {
        return StepEndPay;
    }

    public boolean isStepMiddlePay() {
        return StepMiddlePay;
    }

    public boolean isStepPrePay() {
        return StepPrePay;
    }

    public void setBuyTradeMoney(float pBuyTradeMoney) {
        this.BuyTradeMoney = pBuyTradeMoney;
    }

    /**
     * Writes BuyTradeRate; a value of 0 makes BuyTradeMoney 0 on the next fixRateFee.
     */
    public void setBuyerTradeRate(float pBuyerTradeRate) {
        this.BuyTradeRate = pBuyerTradeRate;
    }

    public void setCreditMoney(float pCreditMoney) {
        this.CreditMoney = pCreditMoney;
    }

    public void setFlag(int pFlag) {
        this.Flag = pFlag;
    }

    public void setFundProductId(long pFundProductId) {
        this.FundProductId = pFundProductId;
    }

    public void setFundServiceCompany(String pFundServiceCompany) {
        this.FundServiceCompany = pFundServiceCompany;
    }

    public void setFundUsePeriod(int pFundUsePeriod) {
        this.FundUsePeriod = pFundUsePeriod;
    }

    public void setIsCash(boolean pIsCash) {
        this.IsCash = pIsCash;
    }

    public void setMaterialsRateLower(float pMaterialsRateLower) {
        this.MaterialsRateLower = pMaterialsRateLower;
    }

    public void setMaterialsRateUpper(float pMaterialsRateUpper) {
        this.MaterialsRateUpper = pMaterialsRateUpper;
    }

    public void setPageTypeDesc(String pPageTypeDesc) {
        this.PageTypeDesc = pPageTypeDesc;
    }

    public void setPayType(int pPayType) {
        this.PayType = pPayType;
    }

    public void setPurchaseAmount(float pPurchaseAmount) {
        this.PurchaseAmount = pPurchaseAmount;
    }

    public void setPurchaseRate(float pPurchaseRate) {
        this.PurchaseRate = pPurchaseRate;
    }

    public void setSellTradeMoney(float pSellTradeMoney) {
        this.SellTradeMoney = pSellTradeMoney;
    }

    public void setSellTradeRate(float pSellTradeRate) {
        this.SellTradeRate = pSellTradeRate;
    }

    public void setServiceFee(float pServiceFee) {
        this.ServiceFee = pServiceFee;
    }

    public void setSeviceFeeRate(float pSeviceFeeRate) {
        this.SeviceFeeRate = pSeviceFeeRate;
    }

    /**
     * Only stores the flag; fixRateFee computes StepEndPrice whether or not this stage is enabled.
     */
    public void setStepEndPay(boolean pStepEndPay) {
        this.StepEndPay = pStepEndPay;
    }

    public void setStepEndPrice(float pStepEndPrice) {
        this.StepEndPrice = pStepEndPrice;
    }

    public void setStepEndRate(float pStepEndRate) {
        this.StepEndRate = pStepEndRate;
    }

    public void setStepMiddlePay(boolean pStepMiddlePay) {
        this.StepMiddlePay = pStepMiddlePay;
    }

    public void setStepMiddlePrice(float pStepMiddlePrice) {
        this.StepMiddlePrice = pStepMiddlePrice;
    }

    public void setStepMiddleRate(float pStepMiddleRate) {
        this.StepMiddleRate = pStepMiddleRate;
    }

    public void setStepPrePay(boolean pStepPrePay) {
        this.StepPrePay = pStepPrePay;
    }

    public void setStepPrePrice(float pStepPrePrice) {
        this.StepPrePrice = pStepPrePrice;
    }

    public void setStepPreRate(float pStepPreRate) {
        this.StepPreRate = pStepPreRate;
    }

    /**
     * A value set here is replaced the next time fixRateFee runs, because that method recomputes
     * TradeFee from the total.
     */
    public void setTradeFee(float pTradeFee) {
        this.TradeFee = pTradeFee;
    }

    public void setZeroPurchaseSeviceFeeRate(float pZeroPurchaseSeviceFeeRate) {
        this.ZeroPurchaseSeviceFeeRate = pZeroPurchaseSeviceFeeRate;
    }

    /**
     * 售前阶段费率
     */
    float StepPreRate;
    /**
     * 售前阶段
     */
    boolean StepPrePay;
    float MaterialsRateLower;
    float MaterialsRateUpper;
    /**
     * 售前支付金额
     */
    float StepPrePrice;
    /**
     * 售后阶段
     */
    boolean StepEndPay;
    /**
     * 售后支付金额
     */
    float StepEndPrice;
}
