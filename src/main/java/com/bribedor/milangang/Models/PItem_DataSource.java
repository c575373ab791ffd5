/*
 * Holds one product inside a PItem list, with price tiers and sizes as inner classes, and builds
 * the list of its image URLs from ProductImage and ImageCount. The class and both inner classes
 * are Serializable. The inner classes are not static, so each instance is tied to an enclosing
 * PItem_DataSource, and serializing one also writes that enclosing object.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PItem_DataSource implements Serializable {
	/**
	 * 需要序列化
	 */
	public static final long serialVersionUID = 1L;
	int CategoryId;
	int ImageCount;
	boolean IsCollect;
	boolean IsDiamond;
	boolean IsSample;
	int MinAmount;
	String ProductImage;
	int ProductId;
	String ProductImage640;
	String ProductName;
	List<DataSource_ProductPrice> ProductPrice;
	List<DataSource_ProductSize> ProductSize;
	int ProductType;
	float SalePrice;
	float SamplePrice;
	int ShowImageIndex;
	int StockNum;
	/**
	 * One list is reused across calls: getImageUrls clears it, refills it and returns it, so a
	 * list a caller got earlier changes on the next call.
	 */
	private ArrayList<String> imgUrls = new ArrayList<String>();
	String preImg = "";// 图片路径前缀
	String extenImg = "";// 图片路径扩展名字
	

	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}
	public int getImageCount() {
		return ImageCount;
	}
	
	// 返回所有图片url路径
	public ArrayList<String> getImageUrls() {
		// Clearing first keeps URLs from an earlier call from piling up.
		imgUrls.clear();
		// ProductImage must be non-null here. The prefix runs up to and including the last "img_";
		// for example, "p/img_3.jpg" has lastIndexOf 2, so the prefix is "p/img_", and ImageCount
		// 2 gives "p/img_0.jpg" and "p/img_1.jpg".
		preImg = ProductImage.substring(0,
				ProductImage.lastIndexOf("img_") + 4);
		// An ImageCount of 0 or less adds nothing and returns the empty list.
		for (int i = 0; i < ImageCount; i++) {
			imgUrls.add(preImg + i + ".jpg");
		}
		return imgUrls;
	}
	public void setImageCount(int imageCount) {
		ImageCount = imageCount;
	}
	public boolean isIsCollect() {
		return IsCollect;
	}
	public void setIsCollect(boolean isCollect) {
		IsCollect = isCollect;
	}
	public boolean isIsDiamond() {
		return IsDiamond;
	}
	public void setIsDiamond(boolean isDiamond) {
		IsDiamond = isDiamond;
	}
	public boolean isIsSample() {
		return IsSample;
	}
	public void setIsSample(boolean isSample) {
		IsSample = isSample;
	}
	public int getMinAmount() {
		return MinAmount;
	}
	public void setMinAmount(int minAmount) {
		MinAmount = minAmount;
	}
	/**
	 * These accessors read and write the ProductImage field that getImageUrls uses.
	 */
	public String getProdctImage() {
		return ProductImage;
	}
	public void setProdctImage(String prodctImage) {
		ProductImage = prodctImage;
	}
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public String getProductImage640() {
		return ProductImage640;
	}
	public void setProductImage640(String productImage640) {
		ProductImage640 = productImage640;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public List<DataSource_ProductPrice> getProductPrice() {
		return ProductPrice;
	}
	public void setProductPrice(List<DataSource_ProductPrice> productPrice) {
		ProductPrice = productPrice;
	}
	public List<DataSource_ProductSize> getProductSize() {
		return ProductSize;
	}
	public void setProductSize(List<DataSource_ProductSize> productSize) {
		ProductSize = productSize;
	}
	public int getProductType() {
		return ProductType;
	}
	public void setProductType(int productType) {
		ProductType = productType;
	}
	public float getSalePrice() {
		return SalePrice;
	}
	public void setSalePrice(float salePrice) {
		SalePrice = salePrice;
	}
	public float getSamplePrice() {
		return SamplePrice;
	}
	public void setSamplePrice(float samplePrice) {
		SamplePrice = samplePrice;
	}
	public int getShowImageIndex() {
		return ShowImageIndex;
	}
	public void setShowImageIndex(int showImageIndex) {
		ShowImageIndex = showImageIndex;
	}
	public int getStockNum() {
		return StockNum;
	}
	public void setStockNum(int stockNum) {
		StockNum = stockNum;
	}
	
	
	
	/**
	 * Being an inner class, it needs an outer instance to be created, as in outer.new
	 * DataSource_ProductPrice().
	 */
	public class DataSource_ProductPrice implements Serializable {
	/**
		 * 需要序列化
	*/
		public static final long serialVersionUID = 1L;
		public DataSource_ProductPrice() {
		}
		/**
		 * Fields are stored as given; nothing checks MinAmount against MaxAmount or orders the
		 * tiers.
		 */
		int MaxAmount;
		int MinAmount;
		float Price;
		int StepI;
		public int getMaxAmount() {
			return MaxAmount;
		}
		public void setMaxAmount(int maxAmount) {
			MaxAmount = maxAmount;
		}
		public int getMinAmount() {
			return MinAmount;
		}
		public void setMinAmount(int minAmount) {
			MinAmount = minAmount;
		}
		public float getPrice() {
			return Price;
		}
		public void setPrice(float price) {
			Price = price;
		}
		public int getStepI() {
			return StepI;
		}
		public void setStepI(int stepI) {
			StepI = stepI;
		}
		
		
	}
	
	public class DataSource_ProductSize implements Serializable {

		/**
		 * 需要序列化
		 */
		public static final long serialVersionUID = 1L;
	
		/**
		 * Public and mutable, unlike the other fields, so callers change it directly; the
		 * constructor sets it to 0, which matches the int default.
		 */
		public int curCount;// 当前选择的数量

		public DataSource_ProductSize() {
			this.curCount = 0;
		}

		int SizeId;
		String SizeName;

		public int getSizeId() {
			return SizeId;
		}

		public void setSizeId(int sizeId) {
			SizeId = sizeId;
		}

		public String getSizeName() {
			return SizeName;
		}

		public void setSizeName(String sizeName) {
			SizeName = sizeName;
		}
	}
}
