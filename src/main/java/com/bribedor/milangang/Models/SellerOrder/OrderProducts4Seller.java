/*
 * One product line of a seller order; it is Serializable so it can be serialized as part of
 * OD_Result's ProductList.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.io.Serializable;

public class OrderProducts4Seller implements Serializable {
    private String Unit;

    public long getDetailId() {
        return DetailId;
    }

    /**
     * Package-private, unlike the other fields, and a primitive long that defaults to 0 when
     * unset.
     */
    long DetailId;


    private String ProductName;
    private String Size;
private int ProductId;
    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    /**
     * The field name is lower-case, unlike the rest; its accessors are getFcode and setFcode.
     */
    private String fcode;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        this.ProductId = productId;
    }

    /**
     * A boxed Float, so an unset price reads null and unboxing it throws NullPointerException,
     * while Quantity reads 0.
     */
    private Float Price;
    private String SmallImageUrlString;
    private int Quantity;

    /**
     * Java checks this value when reading a serialized instance back, so changing it breaks
     * loading of earlier streams.
     */
    public static final long serialVersionUID = 1L;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String pValue) {
        this.Size = pValue;
    }

    public Float getPrice() {
        return Price;
    }

    public void setPrice(Float pValue) {
        this.Price = pValue;
    }

    public String getSmallImageUrlString() {
        return SmallImageUrlString;
    }

    public void setSmallImageUrlString(String pValue) {
        this.SmallImageUrlString = pValue;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int value) {
        this.Quantity = value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String pValue) {
        this.Unit = pValue;
    }
    public void setDetailId(long detailId) {
        this.DetailId = detailId;
    }


}
