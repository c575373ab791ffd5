/*
 * Carries a trial price calculation for an order, covering product money, deposit, balance,
 * quality money, express cost and the rates and thresholds around them, with no arithmetic inside.
 * The constructor sets the BigDecimal rates and amounts to zero and leaves FundProductId and the
 * four New values null, so callers can read the former without a null check but must test the
 * latter. Money totals use float, while balances, rates and thresholds use BigDecimal, so any sum
 * across them needs a conversion.
 */
package com.bribedor.milangang.Models;

/**
 * 试算价格model
 *
 */
public class OrderPriceInfo {
    /**
     * The order of assignments here does not matter, since each one touches a different field;
     * setting FundProductId and the New fields to null only repeats their default.
     */
    public OrderPriceInfo()
    {
        BalanceRate = new java.math.BigDecimal(0); Balance = new java.math.BigDecimal(0); QualityRate = new java.math.BigDecimal(0); QualityMoney = new java.math.BigDecimal(0); FundProductId = null; MaterialsRateLower = new java.math.BigDecimal(0); TradeRateLower = new java.math.BigDecimal(0); PurchaseRate = new java.math.BigDecimal(0); CreditMoney = new java.math.BigDecimal(0); DeductionRate = new java.math.BigDecimal(0); MaterialsRateUpper = new java.math.BigDecimal(0); TradeRateUpper = new java.math.BigDecimal(0); NewPreMoneyRate = null; NewBalanceRate = null; NewQualityRate = null; NewExpressMoney = null;
    }
    /**
     * Zero from the constructor until setBalance runs; nothing here derives it from ProductMoney
     * or the rates, so it holds whatever the caller stored.
     */
    private java.math.BigDecimal Balance;
    /**
     尾款
     */
    public final java.math.BigDecimal getBalance()
    {
        return Balance;
    }
    public final void setBalance(java.math.BigDecimal value)
    {
        Balance = value;
    }

    /**
     * An int with no bound check; it reads 0 until set, as do PreDay and QualityDay.
     */
    private int BalanceDay;
    public final int getBalanceDay()
    {
        return BalanceDay;
    }
    public final void setBalanceDay(int value)
    {
        BalanceDay = value;
    }

    /**
     * Starts at BigDecimal zero and is kept independently of NewBalanceRate, which starts null
     * instead.
     */
    private java.math.BigDecimal BalanceRate;
    public final java.math.BigDecimal getBalanceRate()
    {
        return BalanceRate;
    }
    public final void setBalanceRate(java.math.BigDecimal value)
    {
        BalanceRate = value;
    }

    /**
     * Zero from the constructor, so a credit total that was never set reads as 0 rather than null.
     */
    private java.math.BigDecimal CreditMoney;
    /**
     累计消费金额
     */
    public final java.math.BigDecimal getCreditMoney()
    {
        return CreditMoney;
    }
    public final void setCreditMoney(java.math.BigDecimal value)
    {
        CreditMoney = value;
    }
    private java.math.BigDecimal DeductionRate;
    /// <summary>
    /// 抵扣率
    /// </summary>
    public final java.math.BigDecimal getDeductionRate()
    {
        return DeductionRate;
    }
    public final void setDeductionRate(java.math.BigDecimal value)
    {
        DeductionRate = value;
    }
    /**
     * A float with default 0, unlike NewExpressMoney, which is a BigDecimal starting null; the two
     * are separate fields, and setting one leaves the other as it was.
     */
    private float ExpressMoney;
    /**
     快递费用
     */
    public float getExpressMoney()
    {
        return ExpressMoney;
    }
    public void setExpressMoney(float value)
    {
        ExpressMoney = value;
    }

    private String FundName;
    /**
     信用账户资金名称
     */
    public final String getFundName()
    {
        return FundName;
    }
    public final void setFundName(String value)
    {
        FundName = value;
    }

    /**
     * Integer rather than int, so null is a value of its own here; the constructor sets it null,
     * and unboxing it while null throws NullPointerException.
     */
    private Integer FundProductId;
    /**
     所属信用账户
     */
    public final Integer getFundProductId()
    {
        return FundProductId;
    }
    public final void setFundProductId(Integer value)
    {
        FundProductId = value;
    }

    private String FundProductName;
    public final String getFundProductName()
    {
        return FundProductName;
    }
    public final void setFundProductName(String value)
    {
        FundProductName = value;
    }

    /**
     * Defaults to false and is read through getIsCash rather than an is-prefixed getter.
     */
    private boolean IsCash;
    /**
     是否是现金产品
     */
    public final boolean getIsCash()
    {
        return IsCash;
    }
    public final void setIsCash(boolean value)
    {
        IsCash = value;
    }

    private int LoadPeriod;
    /**
     报卡时效
     */
    public final int getLoadPeriod()
    {
        return LoadPeriod;
    }
    public final void setLoadPeriod(int value)
    {
        LoadPeriod = value;
    }

    /**
     * The lower and upper materials thresholds are separate fields, both zero at start; nothing
     * checks that lower stays at or below upper.
     */
    private java.math.BigDecimal MaterialsRateLower;
    /**
     定制原料阀值下限
     */
    public final java.math.BigDecimal getMaterialsRateLower()
    {
        return MaterialsRateLower;
    }
    public final void setMaterialsRateLower(java.math.BigDecimal value)
    {
        MaterialsRateLower = value;
    }

    private java.math.BigDecimal MaterialsRateUpper;
    /**
     定制原材料阀值上限
     */
    public final java.math.BigDecimal getMaterialsRateUpper()
    {
        return MaterialsRateUpper;
    }
    public final void setMaterialsRateUpper(java.math.BigDecimal value)
    {
        MaterialsRateUpper = value;
    }

    private java.math.BigDecimal NewBalanceRate;
    /**
     新的尾款比率
     */
    public final java.math.BigDecimal getNewBalanceRate()
    {
        return NewBalanceRate;
    }
    public final void setNewBalanceRate(java.math.BigDecimal value)
    {
        NewBalanceRate = value;
    }

    /**
     * Null from the constructor, so a caller must check for null before calling BigDecimal methods
     * on it.
     */
    private java.math.BigDecimal NewExpressMoney;
    public final java.math.BigDecimal getNewExpressMoney()
    {
        return NewExpressMoney;
    }
    public final void setNewExpressMoney(java.math.BigDecimal value)
    {
        NewExpressMoney = value;
    }

    /**
     * Null until set, unlike the float PreMoneyRate, which reads 0; the two are not linked.
     */
    private java.math.BigDecimal NewPreMoneyRate;
    /**
     新的预定比率
     */
    public final java.math.BigDecimal getNewPreMoneyRate()
    {
        return NewPreMoneyRate;
    }
    public final void setNewPreMoneyRate(java.math.BigDecimal value)
    {
        NewPreMoneyRate = value;
    }

    private java.math.BigDecimal NewQualityRate;
    /**
     新的质保金比率
     */
    public final java.math.BigDecimal getNewQualityRate()
    {
        return NewQualityRate;
    }
    public final void setNewQualityRate(java.math.BigDecimal value)
    {
        NewQualityRate = value;
    }

    /**
     * Float totals default to 0 and are stored as given; nothing here checks that OnLineMoney and
     * VirtualMoney add up to any other amount.
     */
    private float OnLineMoney;
    /**
     在线支付总金额
     */
    public float getOnLineMoney()
    {
        return OnLineMoney;
    }
    public void setOnLineMoney(float value)
    {
        OnLineMoney = value;
    }

    /**
     * A long order id that reads 0 until set.
     */
    private long OrderId;
    public final long getOrderId()
    {
        return OrderId;
    }
    public final void setOrderId(long value)
    {
        OrderId = value;
    }

    /**
     * Stored as a float with no link to PreMoney or Balance.
     */
    private float PaidMoney;
    public float getPaidMoney()
    {
        return PaidMoney;
    }
    public void setPaidMoney(float value)
    {
        PaidMoney = value;
    }

    /**
     * An int code with no range check; it reads 0 until set.
     */
    private int Pattern;
    /**
     定制模式
     */
    public final int getPattern()
    {
        return Pattern;
    }
    public final void setPattern(int value)
    {
        Pattern = value;
    }

    private int PreDay;
    public final int getPreDay()
    {
        return PreDay;
    }
    public final void setPreDay(int value)
    {
        PreDay = value;
    }

    private float PreMoney;
    /**
     预定金
     */
    public float getPreMoney()
    {
        return PreMoney;
    }
    public void setPreMoney(float value)
    {
        PreMoney = value;
    }

    /**
     * A float, while the other rates here are BigDecimal; it reads 0 until set.
     */
    private float PreMoneyRate;
    /**
     预定金比率
     */
    public float getPreMoneyRate()
    {
        return PreMoneyRate;
    }
    public void setPreMoneyRate(float value)
    {
        PreMoneyRate = value;
    }

    private float ProductMoney;
    /**
     商品价格
     */
    public float getProductMoney()
    {
        return ProductMoney;
    }
    public void setProductMoney(float value)
    {
        ProductMoney = value;
    }

    /**
     * Zero at construction, like the other BigDecimal rates.
     */
    private java.math.BigDecimal PurchaseRate;
    /**
     采购比例
     */
    public final java.math.BigDecimal getPurchaseRate()
    {
        return PurchaseRate;
    }
    public final void setPurchaseRate(java.math.BigDecimal value)
    {
        PurchaseRate = value;
    }

    private int QualityDay;
    public final int getQualityDay()
    {
        return QualityDay;
    }
    public final void setQualityDay(int value)
    {
        QualityDay = value;
    }

    /**
     * Zero at construction and not computed from QualityRate, so the two can disagree unless the
     * caller sets both.
     */
    private java.math.BigDecimal QualityMoney;
    /**
     质保金
     */
    public final java.math.BigDecimal getQualityMoney()
    {
        return QualityMoney;
    }
    public final void setQualityMoney(java.math.BigDecimal value)
    {
        QualityMoney = value;
    }

    private java.math.BigDecimal QualityRate;
    /**
     质保金比率
     */
    public final java.math.BigDecimal getQualityRate()
    {
        return QualityRate;
    }
    public final void setQualityRate(java.math.BigDecimal value)
    {
        QualityRate = value;
    }

    /**
     * Both trade thresholds start at zero; as with the materials pair, no check orders lower
     * against upper.
     */
    private java.math.BigDecimal TradeRateLower;
    /**
     交易阀值下限
     */
    public final java.math.BigDecimal getTradeRateLower()
    {
        return TradeRateLower;
    }
    public final void setTradeRateLower(java.math.BigDecimal value)
    {
        TradeRateLower = value;
    }

    private java.math.BigDecimal TradeRateUpper;
    /**
     交易阀值上限
     */
    public final java.math.BigDecimal getTradeRateUpper()
    {
        return TradeRateUpper;
    }
    public final void setTradeRateUpper(java.math.BigDecimal value)
    {
        TradeRateUpper = value;
    }

    private float VirtualMoney;
    /**
     金币支付总金额
     */
    public float getVirtualMoney()
    {
        return VirtualMoney;
    }
    public void setVirtualMoney(float value)
    {
        VirtualMoney = value;
    }

}
