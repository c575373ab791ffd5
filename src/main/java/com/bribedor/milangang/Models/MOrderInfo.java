/*
 * Describes one entry in an order list: company, creation time text, order id, status code and
 * text, order type, pay type, total price, two display flags and the product lines. It also stores
 * an OrderListProductAdapter, so each order object carries its own adapter instance alongside its
 * data.
 */
package com.bribedor.milangang.Models;

import com.bribedor.milangang.adapters.OrderListProductAdapter;

import java.util.List;

public class MOrderInfo {

    private String CompanyName;

    private String CreateTimeDesc;

    /**
     * Set only through setOrderListProductAdapter, and null until then.
     */
    private OrderListProductAdapter OrderListProductAdapter;

    /**
     * OrderId and TotalPrice are boxed, so they can be null, and unboxing a null into a long or a
     * float throws NullPointerException.
     */
    private Long OrderId;
    private int OrderStatus;
    private String OrderStatusDesc;
    private int OrderType;
    private int PayType;
    private Float TotalPrice;

    /**
     * ShowPay and ShowConfirmReceiveGoods both default to false until they are set.
     */
    private boolean ShowPay;

    private boolean ShowConfirmReceiveGoods;

    /**
     * The field OrderDetailInfo shares its name with its element type, and the accessors name that
     * type fully qualified.
     */
    private List<OrderDetailInfo> OrderDetailInfo;

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * The accessor names say CreateTime, but they read and write the CreateTimeDesc field;
     * renaming only one side breaks the pairing.
     */
    public String getCreateTime() {
        return CreateTimeDesc;
    }

    public Long getOrderId() {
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

    public com.bribedor.milangang.adapters.OrderListProductAdapter getOrderListProductAdapter() {
        return OrderListProductAdapter;
    }

    public int getPayType() {
        return PayType;
    }

    public Float getTotalPrice() {
        return TotalPrice;
    }

    public boolean isShowConfirmReceiveGoods() {
        return ShowConfirmReceiveGoods;
    }

    public boolean isShowPay() {
        return ShowPay;
    }

    public List<com.bribedor.milangang.Models.OrderDetailInfo> getOrderDetailInfo() {
        return OrderDetailInfo;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCreateTime(String createTime) {
        CreateTimeDesc = createTime;
    }

    public void setOrderId(Long orderId) {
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

    public void setOrderListProductAdapter(com.bribedor.milangang.adapters.OrderListProductAdapter orderListProductAdapter) {
        OrderListProductAdapter = orderListProductAdapter;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public void setShowConfirmReceiveGoods(boolean showConfirmReceiveGoods) {
        ShowConfirmReceiveGoods = showConfirmReceiveGoods;
    }

    public void setShowPay(boolean showPay) {
        ShowPay = showPay;
    }

    public void setOrderDetailInfo(List<com.bribedor.milangang.Models.OrderDetailInfo> orderDetailInfo) {
        OrderDetailInfo = orderDetailInfo;
    }

    public void setTotalPrice(Float totalPrice) {
        TotalPrice = totalPrice;
    }
}
