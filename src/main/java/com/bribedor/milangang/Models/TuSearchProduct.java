/*
 * Holds one search result row as thirteen fields with plain accessors. It overlaps ProductItem but
 * differs in names and types: ProductId instead of ID, ProductImageUrl and ProductUnitName instead
 * of ImageUrl and UnitName, and a float MinPrice instead of a String Price. Converting between the
 * two means mapping each field by hand.
 */
package com.bribedor.milangang.Models;

public class TuSearchProduct {

	String CompanyName;

	/**
	 * HasModel and IsMaterial are ints, as in ProductItem, so they copy across without conversion.
	 */
	int HasModel;

	int IsMaterial;

	int LookLikeCount;

	/**
	 * MinPrice is a float, so a value such as 0.1 is held only approximately, and showing it needs
	 * explicit rounding.
	 */
	float MinPrice;

	int ProductId;

	String ProductImageUrl;

	String ProductName;

	int ProductType;

	String ProductUnitName;

	String StoreName;

	int SupplierId;

	int SupplierType;

	public String getCompanyName() {
		return CompanyName;
	}

	public int getHasModel() {
		return HasModel;
	}

	public int getIsMaterial() {
		return IsMaterial;
	}

	public int getLookLikeCount() {
		return LookLikeCount;
	}

	public float getMinPrice() {
		return MinPrice;
	}

	public int getProductId() {
		return ProductId;
	}

	public String getProductImageUrl() {
		return ProductImageUrl;
	}

	public String getProductName() {
		return ProductName;
	}

	public int getProductType() {
		return ProductType;
	}

	public String getProductUnitName() {
		return ProductUnitName;
	}

	public String getStoreName() {
		return StoreName;
	}

	public int getSupplierId() {
		return SupplierId;
	}

	public int getSupplierType() {
		return SupplierType;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setHasModel(int hasModel) {
		HasModel = hasModel;
	}

	public void setIsMaterial(int isMaterial) {
		IsMaterial = isMaterial;
	}

	public void setLookLikeCount(int lookLikeCount) {
		LookLikeCount = lookLikeCount;
	}

	public void setMinPrice(float minPrice) {
		MinPrice = minPrice;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public void setProductImageUrl(String productImageUrl) {
		ProductImageUrl = productImageUrl;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setProductType(int productType) {
		ProductType = productType;
	}

	public void setProductUnitName(String productUnitName) {
		ProductUnitName = productUnitName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public void setSupplierId(int supplierId) {
		SupplierId = supplierId;
	}

	public void setSupplierType(int supplierType) {
		SupplierType = supplierType;
	}

}
