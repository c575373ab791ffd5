/*
 * Gathers the parts of one seller order's detail and keeps its money fields consistent with each
 * other. onYunFeiChanged stores a new shipping price and total and then calls fixRateFee, which
 * rederives every fee and stage amount in PayInfo from that total. changeToOrderItem4seller then
 * copies the result onto a list row. OrderBaseInfo, ExpressInfo and PayInfo must be set before
 * these methods run, since each method dereferences them directly.
 */
package com.bribedor.milangang.Models.SellerOrder;

import com.bribedor.milangang.util.NumberFormatUtil;

import java.io.Serializable;
import java.util.List;

public class OD_Result implements Serializable {
    /**
     * 买家信息
     */
    OD_BuyerInfo  BuyerInfo;
    /**
     * 快递信息
     */
    OD_ExpressInfo ExpressInfo;
    /**
     * 订单基本信息，ID、状态等等
     */
    OD_BaseInfo OrderBaseInfo;
    List<OrderProducts4Seller> ProductList;
    /**
     * 交易相关费用计算
     */
    OD_PayInfo PayInfo;

    public static final long serialVersionUID = 1L;
/**
 * Copies the price, status and total, and the same product list reference, onto the row, so the
 * row and this detail share one list afterwards; the total is taken as it stands at call time.
 */
public void  changeToOrderItem4seller(OrderItem4seller pItem)
{
    pItem.setExpressMoney(this.ExpressInfo.getExpressPrice());
    pItem.setOrderProducts(this.ProductList);
    pItem.setOrderStatus(this.OrderBaseInfo.getOrderStatusDesc());
    pItem.setTotalPrice(this.OrderBaseInfo.getTotalPrice());
    // The row's cached adapter keeps its own list reference, so it is pointed at the new products;
    // a row never bound has no adapter yet and gets one with these products when it is drawn.
    if (pItem.getOrderListProductAdapter() != null) {
        pItem.getOrderListProductAdapter().dataSources = this.ProductList;
        pItem.getOrderListProductAdapter().notifyDataSetChanged();
    }
}
    public void fixRateFee()
    {
        // Every amount below is derived from this single total; e.g. a total of 200 with
        // StepPreRate 30 gives a StepPrePrice of 60.
        float ViewTotalPrice =this.OrderBaseInfo.getTotalPrice();
        // The default fee is written first and the override below replaces it, so these two
        // statements must stay in this order.
        this.PayInfo.setTradeFee( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getSeviceFeeRate() /100));
        if((this.PayInfo.Flag==0)&&(this.PayInfo.getPurchaseRate()==0))//Flag为0且采购费率为0时，改按ZeroPurchaseSeviceFeeRate收取
            this.PayInfo.setTradeFee( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getZeroPurchaseSeviceFeeRate()/100));
        this.PayInfo.setStepPrePrice( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getStepPreRate()/100));
        this.PayInfo.setStepMiddlePrice( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getStepMiddleRate()/100));
        this.PayInfo.setStepEndPrice( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getStepEndRate()/100));
        this.PayInfo.setPurchaseAmount( NumberFormatUtil.roundToTwoDecimals(ViewTotalPrice *this.PayInfo.getPurchaseRate()/100));
        // These two lines use the TradeFee just stored, so they must stay after it: a TradeFee of
        // 1.0 with SellTradeRate 40 gives 0.4.
        this.PayInfo.setSellTradeMoney( NumberFormatUtil.roundToTwoDecimals(this.PayInfo.getTradeFee() *this.PayInfo.getSellTradeRate()/100));
        this.PayInfo.setBuyTradeMoney( NumberFormatUtil.roundToTwoDecimals(this.PayInfo.getTradeFee() *this.PayInfo.getBuyerTradeRate()/100));
    }

    public OD_BuyerInfo getBuyerInfo() {
        return BuyerInfo;
    }

    public OD_ExpressInfo getExpressInfo() {
        return ExpressInfo;
    }

    public OD_BaseInfo getOrderBaseInfo() {
        return OrderBaseInfo;
    }

    public OD_PayInfo getPayInfo() {
        return PayInfo;
    }

    public List<OrderProducts4Seller> getProductList() {
        return ProductList;
    }
    public void onYunFeiChanged ( float pExpressFee )
    {
        // The rounded price, not the raw argument, feeds the new total: a product price of 100
        // plus a fee of 20 gives a TotalPrice of 120, and fixRateFee then recomputes every fee
        // from 120.
        this.ExpressInfo.ExpressPrice = NumberFormatUtil.roundToTwoDecimals(pExpressFee);
        this.OrderBaseInfo.TotalPrice = this.OrderBaseInfo.ProductPrice +this.ExpressInfo.ExpressPrice ;
        fixRateFee();
    }
    public void setBuyerInfo(OD_BuyerInfo pBuyerInfo) {
        this.BuyerInfo = pBuyerInfo;
    }

    public void setExpressInfo(OD_ExpressInfo pExpressInfo) {
        this.ExpressInfo = pExpressInfo;
    }

    public void setOrderBaseInfo(OD_BaseInfo pOrderBaseInfo) {
        this.OrderBaseInfo = pOrderBaseInfo;
    }

    public void setPayInfo(OD_PayInfo pPayInfo) {
        this.PayInfo = pPayInfo;
    }

    public void setProductList(List<OrderProducts4Seller> pProductList) {
        this.ProductList = pProductList;
    }
}
