/*
 * Holds the seller's order rows together with a flag saying whether the user is unverified.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.util.List;

public class OrderListResult4Seller {
    /**
     *是否为未验证的用户
     */
    boolean  IsUnautherizedUser;
    /**
     * Stored as given, and null if never set.
     */
    List<OrderItem4seller> Items;

    public List<OrderItem4seller> getItems() {
        return Items;
    }

    public boolean isIsUnautherizedUser() {
        return IsUnautherizedUser;
    }

    public void setIsUnautherizedUser(boolean IsUnautherizedUser) {
        this.IsUnautherizedUser = IsUnautherizedUser;
    }

    public void setItems(List<OrderItem4seller> pItems) {
        this.Items = pItems;
    }
}
