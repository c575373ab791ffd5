/*
 * Models a shopping cart grouped by supplier: the outer Items list holds one ShoppingCarArray per
 * supplier, and each of those holds a DetailList of BuyCarCell lines plus the supplier's id and
 * name. Each supplier group also carries two public adapter fields, typed SmallAdapter and
 * SmallAdapterEdit, on the same object as the data. copy replaces a group's lines with another
 * group's lines but keeps the list object itself.
 */
package com.bribedor.milangang.Models;

import com.bribedor.milangang.adapters.SmallAdapter;
import com.bribedor.milangang.adapters.SmallAdapterEdit;

import java.util.List;

/**
 * 总购物车model
 */
public class ShoppingCarListModel {

    List<ShoppingCarArray> Items;

    public List<ShoppingCarArray> getItems() {
        return Items;
    }

    public void setItems(List<ShoppingCarArray> items) {
        Items = items;
    }

   /**
    * Static nested, so it can be created without an outer ShoppingCarListModel instance.
    */
   public static class ShoppingCarArray {
        /**
         * Clears this group's DetailList and refills it from carArray's list, so anything holding
         * the old list reference sees the new lines. Only the lines move; SupplierId, SupplierName
         * and both adapters stay as they were. The BuyCarCell objects are shared, not cloned, so
         * editing a line changes it in both groups. DetailList must already be non-null here.
         * Passing this same group empties it, because clear runs before addAll reads the list.
         */
        public void copy(ShoppingCarArray carArray) {
            DetailList.clear();
            DetailList.addAll(carArray.getDetailList());
        }

        /**
         * 商家购物车列表
         */
        public static class BuyCarCell {
            /**
             * 购物记录ID
             */
            int Id;
            /**
             * 是否选中
             */
            boolean IsCheck;

            /**
             * 产品id
             */
            int ProductId;

            /**
             * 是否样板订单
             */
            boolean IsSample;

            String ProductImagePath;

            String ProductName;

            /**
             * Quantity is a plain int, and no lower or upper bound is enforced here.
             */
            int Quantity;

            /**
             * 货号
             */
            String Size;

            /**
             * 商家id
             */
            int SupplierId;

            /**
             * 单位
             */
            String Unit;

            /**
             * 价格
             */
            float Price;

            public int getId() {
                return Id;
            }

            public float getPrice() {
                return Price;
            }

            public int getProductId() {
                return ProductId;
            }

            public String getProductImagePath() {
                return ProductImagePath;
            }

            public String getProductName() {
                return ProductName;
            }

            public int getQuantity() {
                return Quantity;
            }

            public String getSize() {
                return Size;
            }

            public int getSupplierId() {
                return SupplierId;
            }

            public String getUnit() {
                return Unit;
            }

            public boolean isIsCheck() {
                return IsCheck;
            }

            public boolean isIsSample() {
                return IsSample;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setIsCheck(boolean isCheck) {
                IsCheck = isCheck;
            }

            public void setIsSample(boolean isSample) {
                IsSample = isSample;
            }

            public void setPrice(float price) {
                Price = price;
            }

            public void setProductId(int productId) {
                ProductId = productId;
            }

            public void setProductImagePath(String productImagePath) {
                ProductImagePath = productImagePath;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public void setQuantity(int quantity) {
                Quantity = quantity;
            }

            public void setSize(String size) {
                Size = size;
            }

            public void setSupplierId(int supplierId) {
                SupplierId = supplierId;
            }

            public void setUnit(String unit) {
                Unit = unit;
            }
        }

        /**
         * DetailList is null until setDetailList is called, and copy relies on it being set.
         */
        List<BuyCarCell> DetailList;
        /**
         * This is the group's supplier id; each BuyCarCell also has its own SupplierId, and
         * nothing here keeps the two equal.
         */
        int SupplierId;

        String SupplierName;

        /**
         * 同一商家列表的普通适配器与编辑适配器
         */
        public SmallAdapter adapter;
        /**
         * Like adapter, adapterEdit is public with no accessor; both start null and can only be
         * set by direct assignment.
         */
        public SmallAdapterEdit adapterEdit;

        public List<BuyCarCell> getDetailList() {
            return DetailList;
        }

        public int getSupplierId() {
            return SupplierId;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setDetailList(List<BuyCarCell> detailList) {
            DetailList = detailList;
        }

        public void setSupplierId(int supplierId) {
            SupplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

    }
}
