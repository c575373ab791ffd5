/*
 * Describes one search category entry: counters, flags and codes for the category, a list of
 * PItem_DataSource products, and linked ShareModel and PItem_Supplier objects. Every member is a
 * package-visible field with a getter that returns it and a setter that stores it, without checks
 * or copies. Unset fields hold Java defaults, so the list and object references read null until
 * set.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
* 搜索分类model
* 
*/
public class PItem {

	int BuyUserCount;

	public int getBuyUserCount() {
		return BuyUserCount;
	}

	public void setBuyUserCount(int value) {
		BuyUserCount = value;
	}

	int CategoryId;

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int value) {
		CategoryId = value;
	}

	boolean CanBuy;

	public boolean isCanBuy() {
		return CanBuy;
	}

	public void setCanBuy(boolean value) {
		CanBuy = value;
	}

	int CollectCount;

	public int getCollectCount() {
		return CollectCount;
	}

	public void setCollectCount(int value) {
		CollectCount = value;
	}

	int CommentCount;

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int value) {
		CommentCount = value;
	}

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through
	 * getDataSource; it is null until set.
	 */
	List<PItem_DataSource> DataSource;

	public List<PItem_DataSource> getDataSource() {
		return DataSource;
	}

	public void setDataSource(List<PItem_DataSource> value) {
		DataSource = value;
	}

	int FansCount;

	public int getFansCount() {
		return FansCount;
	}

	public void setFansCount(int value) {
		FansCount = value;
	}

	boolean HasModel;

	public boolean isHasModel() {
		return HasModel;
	}

	public void setHasModel(boolean value) {
		HasModel = value;
	}

	boolean IsSale;

	public boolean isIsSale() {
		return IsSale;
	}

	public void setIsSale(boolean value) {
		IsSale = value;
	}

	/**
	 * 市场类型
	 * 
	 */
	int MarketType;

	public int getMarketType() {
		return MarketType;
	}

	public void setMarketType(int value) {
		MarketType = value;
	}

	int ProductCount;

	public int getProductCount() {
		return ProductCount;
	}

	public void setProductCount(int value) {
		ProductCount = value;
	}

	/**
	 * 产品类型
	 * 
	 */
	int ProductType;

	public int getProductType() {
		return ProductType;
	}

	public void setProductType(int value) {
		ProductType = value;
	}

	String ProductUnitName;

	public String getProductUnitName() {
		return ProductUnitName;
	}

	public void setProductUnitName(String value) {
		ProductUnitName = value;
	}

	/**
	 * A float stored as given; nothing here sorts entries by it.
	 */
	float RankValue;

	public float getRankValue() {
		return RankValue;
	}

	public void setRankValue(float value) {
		RankValue = value;
	}

	/**
	 * The field and its type share the name ShareModel; in a type position the simple name still
	 * resolves to the type, so the declaration and getShareModel compile.
	 */
	ShareModel ShareModel;

	public ShareModel getShareModel() {
		return ShareModel;
	}

	public void setShareModel(ShareModel value) {
		ShareModel = value;
	}

	int StyleId;

	public int getStyleId() {
		return StyleId;
	}

	public void setStyleId(int value) {
		StyleId = value;
	}

	PItem_Supplier Supplier;

	public PItem_Supplier getSupplier() {
		return Supplier;
	}

	public void setSupplier(PItem_Supplier value) {
		Supplier = value;
	}
}
