/*
 * Holds one store entry as plain fields, with a getter and a setter for each field and no other
 * logic. The text fields carry brands, city, province, company, store name, supplier type name and
 * an image address. The int fields carry grade, collect flag, product count and the store and
 * supplier ids. DianPuSearchResult carries a list of these. Setters only assign, so nothing is
 * checked: strings left unset stay null and ints stay 0.
 */
package com.bribedor.milangang.Models;

// 店铺列表的Item
public class DianPu {
    /**
     * Fields are package-private and keep their capitalized names, so any tool that maps them by
     * field name depends on these exact spellings.
     */
    String BrandList;

    String CityName;

    String CompanyName;

    int Grade;

    String ImageUrl;

    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; nothing here
     * limits its range.
     */
    int IsCollect;

    int ProductCount;

    String ProvinceName;

    /**
     * StoreID and SupplierID are separate ints, and neither setter ties one to the other.
     */
    int StoreID;

    String StoreName;

    int SupplierID;

    String SupplierTypeName;

    String TrueName;

    public String getBrandList() {
        return BrandList;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getGrade() {
        return Grade;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIsCollect() {
        return IsCollect;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public int getStoreID() {
        return StoreID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public String getSupplierTypeName() {
        return SupplierTypeName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setBrandList(String brandList) {
        BrandList = brandList;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setStoreID(int storeID) {
        StoreID = storeID;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setSupplierID(int supplierID) {
        SupplierID = supplierID;
    }

    public void setSupplierTypeName(String supplierTypeName) {
        SupplierTypeName = supplierTypeName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }
}
