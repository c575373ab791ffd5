/*
 * Holds one product entry as eighteen flat fields with a getter and setter each and no other
 * logic. Several fields named like flags, such as HasModel, HasSFPayAccount, IsMaterial and
 * IsSample, are ints, so callers compare them against numbers rather than test them as booleans.
 * IsDiamond is the only boolean field.
 */
package com.bribedor.milangang.Models;

public class ProductItem {


    int CategoryId;

    int HasModel;

    int HasSFPayAccount;

    int ID;


    String ImageShowIndexUrl;

    String ImageUrl;

    /**
     * Read through isIsDiamond; under JavaBeans naming that accessor pair exposes the property as
     * isDiamond.
     */
    boolean IsDiamond;

    int IsMaterial;

    /**
     * IsSample here is an int, whereas Product4Group.PItem and BuyCarCell hold a boolean of the
     * same name, so values cannot be copied between these types without a conversion.
     */
    int IsSample;

    int LookLikeCount;


    int MinAmount;


    String Name;


    /**
     * Price is a String, unlike MinPrice in TuSearchProduct, which is a float.
     */
    String Price;


    int ProductType;

    int SaleCount;


    /**
     * SupplierID ends in an upper-case D, unlike SupplierId in the other models, so anything that
     * matches fields or accessors by exact name treats the two as different.
     */
    int SupplierID;


    int SupplierType;
    String UnitName;

    public int getCategoryId() {
        return CategoryId;
    }

    public int getHasModel() {
        return HasModel;
    }

    public int getHasSFPayAccount() {
        return HasSFPayAccount;
    }

    public int getID() {
        return ID;
    }

    public String getImageShowIndexUrl() {
        return ImageShowIndexUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIsMaterial() {
        return IsMaterial;
    }

    public int getIsSample() {
        return IsSample;
    }

    public int getLookLikeCount() {
        return LookLikeCount;
    }

    public int getMinAmount() {
        return MinAmount;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public int getProductType() {
        return ProductType;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public String getUnitName() {
        return UnitName;
    }

    public boolean isIsDiamond() {
        return IsDiamond;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setHasModel(int hasModel) {
        HasModel = hasModel;
    }

    public void setHasSFPayAccount(int hasSFPayAccount) {
        HasSFPayAccount = hasSFPayAccount;
    }

    /**
     * The parameter has the same name as the field, so this.ID is needed; the other setters take
     * lower-case parameters and need no qualifier.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageShowIndexUrl(String imageShowIndexUrl) {
        ImageShowIndexUrl = imageShowIndexUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsDiamond(boolean isDiamond) {
        IsDiamond = isDiamond;
    }

    public void setIsMaterial(int isMaterial) {
        IsMaterial = isMaterial;
    }

    public void setIsSample(int isSample) {
        IsSample = isSample;
    }

    public void setLookLikeCount(int lookLikeCount) {
        LookLikeCount = lookLikeCount;
    }

    public void setMinAmount(int minAmount) {
        MinAmount = minAmount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setSaleCount(int saleCount) {
        SaleCount = saleCount;
    }

    public void setSupplierID(int supplierID) {
        SupplierID = supplierID;
    }

    public void setSupplierType(int supplierType) {
        SupplierType = supplierType;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

}
