/*
 * Holds a list of refund summaries. Each TuiKuanItem carries a subset of TuiKuanDetail's fields,
 * and TuiKuanDetail.changeTKItem updates an item's status and acceptance description in place.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.util.List;

public class TuiKuanResult {
    /**
     * Null until set; setItems stores the given list reference, not a copy.
     */
    List<TuiKuanItem> Items;

    public List<TuiKuanItem> getItems() {
        return Items;
    }

    public void setItems(List<TuiKuanItem> items) {
        Items = items;
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing TuiKuanResult, so
     * creating one in code needs an instance, as in result.new TuiKuanItem().
     */
    public class TuiKuanItem {
        String BuyCompanyName;
        String CreateTimeString;
        long ID;
        long OrderID;
        int OrderType;
        String OrderTypeDesc;
        /**
         * The only field besides Status that changeTKItem writes.
         */
        String RefundAcceptanceStatusDesc;

        float RefundMoney;

        /**
         * Overwritten by changeTKItem with the detail's Status.
         */
        int Status;

        /**
         * The float fields here default to 0 when unset.
         */
        float  TotalPrice;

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

        public String getRefundAcceptanceStatusDesc() {
            return RefundAcceptanceStatusDesc;
        }

        public void setRefundAcceptanceStatusDesc(String refundAcceptanceStatusDesc) {
            RefundAcceptanceStatusDesc = refundAcceptanceStatusDesc;
        }

        public float getRefundMoney() {
            return RefundMoney;
        }

        public void setRefundMoney(float refundMoney) {
            RefundMoney = refundMoney;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public float getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(float totalPrice) {
            TotalPrice = totalPrice;
        }
    }
}
