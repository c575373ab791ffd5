/*
 * One row of the seller's order list: summary values plus the adapter that draws the row's
 * products, which OD_Result.changeToOrderItem4seller refreshes after the order detail changes.
 */
package com.bribedor.milangang.Models.SellerOrder;

import com.bribedor.milangang.adapters.OrderListProductAdapter4seller;

import java.util.List;

public class OrderItem4seller {
    /**
     * A primitive, so it reads 0 when never set, whereas OrderId and TotalPrice are boxed and read
     * null.
     */
    private float ExpressMoney;
    public OrderListProductAdapter4seller getOrderListProductAdapter() {
        return OrderListProductAdapter;
    }

    /**
     * Null until setOrderListProductAdapter is called; changeToOrderItem4seller only refreshes an
     * adapter that is not null.
     */
    private OrderListProductAdapter4seller OrderListProductAdapter;

    private Long OrderId;
    private int PayType;
    /**
     * A boxed Float: unboxing a null value into a float throws NullPointerException.
     */
    private Float TotalPrice;
    private String BuyCompanyName;
    private String CreateTime;
    private String OrderStatus;


    private String OrderType;
    /**
     * After changeToOrderItem4seller this is the same list object as OD_Result's ProductList and
     * the adapter's dataSources, not a copy.
     */
    private List<OrderProducts4Seller> OrderProducts;
    public float getExpressMoney() {
        return ExpressMoney;
    }

    public String getBuyCompanyName() {
        return BuyCompanyName;
    }
    public void setBuyCompanyName(String buyCompanyName) {
        this.BuyCompanyName = buyCompanyName;
    }

    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }



    public Long getOrderId() {
        return OrderId;
    }
    public void setOrderId(Long orderId) {
        this.OrderId = orderId;
    }


    public void setExpressMoney(float expressMoney) {
        this.ExpressMoney = expressMoney;
    }



    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        this.PayType = payType;
    }

    /**
     * Replacing the adapter changes which adapter changeToOrderItem4seller updates and notifies.
     */
    public void setOrderListProductAdapter(OrderListProductAdapter4seller pAdapter4seller )
    {
        this.OrderListProductAdapter=pAdapter4seller;
    }

    public List<OrderProducts4Seller> getOrderProducts() {
        return OrderProducts;
    }

    public void setOrderProducts(List<OrderProducts4Seller> orderProducts) {
        this.OrderProducts = orderProducts;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.OrderStatus = orderStatus;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public Float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.TotalPrice = totalPrice;
    }
}
