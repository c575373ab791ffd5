/*
 * Describes one product group with its id, name, status and supplier id, and nests a PModel page
 * that holds the group's PItem entries. PModel repeats the counters of PagedList but is a separate
 * type fixed to PItem. Both nested classes are inner, not static, so each instance is tied to an
 * enclosing Product4Group object.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class Product4Group {


    int DataStatus;


    int GroupId;

    /**
     * 分组名称
     */
    String Groupname;


    /**
     * Products is null until setProducts runs, so code reading getProducts().getItems() must
     * handle both a missing page and a missing item list.
     */
    PModel Products;

    /**
     * 商家id
     */
    int SupplierId;


    public int getDataStatus() {
        return DataStatus;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupname() {
        return Groupname;
    }

    public PModel getProducts() {
        return Products;
    }

    public int getSupplierId() {
        return SupplierId;
    }

    public void setDataStatus(int dataStatus) {
        DataStatus = dataStatus;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setGroupname(String groupname) {
        Groupname = groupname;
    }

    public void setProducts(PModel products) {
        Products = products;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }

    /**
     * Not static: new PModel() only compiles inside a Product4Group instance or with an explicit
     * outer instance, which matters for any code that builds one by hand.
     */
    public class PModel {

        List<PItem> Items;

        int PageIndex;

        int PageSize;

        int RowCount;

        int Total;

        public List<PItem> getItems() {
            return Items;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getRowCount() {
            return RowCount;
        }

        public int getTotal() {
            return Total;
        }

        public void setItems(List<PItem> items) {
            Items = items;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public void setRowCount(int rowCount) {
            RowCount = rowCount;
        }

        public void setTotal(int total) {
            Total = total;
        }
    }

    /**
     * Also an inner class, so each PItem needs an enclosing Product4Group instance just as PModel
     * does.
     */
    public class PItem{

        String ImagePath;

        boolean IsSample;

        /**
         * Price and SamplePrice are Strings, so no arithmetic or formatting is applied here; they
         * are returned exactly as stored.
         */
        String Price;

        int ProductId;

        String ProductName;

        int ProductType;

        String SamplePrice;

        String UnitName;

        public String getImagePath() {
            return ImagePath;
        }

        public String getPrice() {
            return Price;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getProductType() {
            return ProductType;
        }

        public String getSamplePrice() {
            return SamplePrice;
        }

        public String getUnitName() {
            return UnitName;
        }

        /**
         * Under JavaBeans naming, isIsSample and setIsSample define a property called isSample,
         * not IsSample.
         */
        public boolean isIsSample() {
            return IsSample;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public void setIsSample(boolean isSample) {
            IsSample = isSample;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public void setProductType(int productType) {
            ProductType = productType;
        }

        public void setSamplePrice(String samplePrice) {
            SamplePrice = samplePrice;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }
    }
}
