/*
 * Describes one product line inside an order as plain fields with pass-through accessors and no
 * checks.
 */
package com.bribedor.milangang.Models;

/**
 * 订单item里面的某个productDetail
 *
 */
public class OrderDetailInfo {
	
	 private String ImageUrl;
	 
	 public String getImageUrl() {
		return ImageUrl;
		}
		public void setImageUrl(String value) {
			ImageUrl = value;
		}
	 
	 /**
	  * A boxed Float, unlike the other numbers here, so it is null until set, and unboxing it to
	  * float while null throws NullPointerException.
	  */
	 private Float Price;
	 /**
	  * 价格
	  */
		public Float getPrice() {
			return Price;
			}
			public void setPrice(Float value) {
				Price = value;
			}
			
	private int ProductId;
	 public int getProductId() {
		return ProductId;
		}
		public void setProductId(int value) {
			ProductId = value;
		}
		
	private String ProductName;
	public String getProductName() {
		return ProductName;
		}
		public void setProductName(String value) {
			ProductName = value;
		}
		
	private int ProductType;
	public int getProductType() {
		return ProductType;
		}
		public void setProductType(int value) {
			ProductType = value;
		}
	/**
	 * Stored as given; nothing here multiplies it by Price, so any line total is worked out by the
	 * caller.
	 */
	private int Quantity;
	 public int getQuantity() {
		return Quantity;
		}
		public void setQuantity(int value) {
			Quantity = value;
		}
		
	private String Size;
	public String getSize() {
		return Size;
		}
		public void setSize(String value) {
			Size = value;
		}
		
	private String Unit;
	/**
	 单位描述
	 */
	public String getUnit() {
		return Unit;
		}
		public void setUnit(String value) {
			Unit = value;
		}
}
