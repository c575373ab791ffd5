/*
 * Holds one supplier record as plain mutable state: eight package-private fields, each read and
 * written only through its matching getter and setter, with no validation, defaults or derived
 * values.
 */
package com.bribedor.milangang.Models;

/**
 * 供应商对象
 */
public class PItem_Supplier {


    /**
     * The int fields start at 0 and the String fields at null until a setter runs, and getters
     * return whatever was stored, so a caller cannot tell an unset id from an id of 0.
     */
    int BusinessLevel;


    String CompanyName;


    String ImageUrl;


    int RankValue;


    String StoreName;


    int SupplierId;


    /**
     * SupplierSale is kept as a String, not a number, so whatever text was set is returned
     * unchanged and no arithmetic is possible without parsing.
     */
    String SupplierSale;


    int SupplierType;


    public int getBusinessLevel() {
        return BusinessLevel;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getRankValue() {
        return RankValue;
    }

    public String getStoreName() {
        return StoreName;
    }

    public int getSupplierId() {
        return SupplierId;
    }

    public String getSupplierSale() {
        return SupplierSale;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public void setBusinessLevel(int businessLevel) {
        BusinessLevel = businessLevel;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setRankValue(int rankValue) {
        RankValue = rankValue;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }

    public void setSupplierSale(String supplierSale) {
        SupplierSale = supplierSale;
    }

    public void setSupplierType(int supplierType) {
        SupplierType = supplierType;
    }
}
