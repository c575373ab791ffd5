/*
 * Holds the result of placing an order as plain fields, each with a getter that returns it and a
 * setter that stores it unchecked; unset fields keep Java defaults.
 */
package com.bribedor.milangang.Models;

/**
 * 下单结果数据
 *
 */
public class OrderCompleteViewModel {
	private boolean IsAdmin;
	public boolean getIsAdmin() {
		return IsAdmin;
		}
		public void setIsAdmin(boolean value) {
			IsAdmin = value;
		}

	private String Message;
	public String getMessage() {
		return Message;
		}
		public void setMessage(String value) {
			Message = value;
		}

	/**
	 * Kept as the given text; no format check is made on the number.
	 */
	private String NotifyMobile;
	/**
	 通知的手机号码
	 */
	public String getNotifyMobile() {
		return NotifyMobile;
		}
		public void setNotifyMobile(String value) {
			NotifyMobile = value;
		}

	/**
	 * A long id that reads 0 until set.
	 */
	private long OrderId;
	/**
	 订单Id
	 */
	public long getOrderId() {
		return OrderId;
		}
		public void setOrderId(long value) {
			OrderId = value;
		}

	/**
	 * Stored apart from OrderStatusDesc; nothing here keeps the code and the text in agreement.
	 */
	private int OrderStatus;
	/**
	 订单状态
	 */
	public int getOrderStatus() {
		return OrderStatus;
		}
		public void setOrderStatus(int value) {
			OrderStatus = value;
		}

	private String OrderStatusDesc;
	/**
	 订单状态描述
	 */
	public String getOrderStatusDesc() {
		return OrderStatusDesc;
		}
		public void setOrderStatusDesc(String value) {
			OrderStatusDesc = value;
		}

	private int OrderType;
	/**
	 订单类型
	 */
	public int getOrderType() {
		return OrderType;
		}
		public void setOrderType(int value) {
			OrderType = value;
		}

	/**
	 * Free text stored as given, with no tie to OrderStatus or TotalPrice.
	 */
	private String PayDesc;
	/**
	 支付描述
	 */
	public String getPayDesc() {
		return PayDesc;
		}
		public void setPayDesc(String value) {
			PayDesc = value;
		}

	/**
	 * Stored as a float, so it carries float precision, and it reads 0 until set.
	 */
	private float TotalPrice;
	/**
	 总价
	 */
	public float getTotalPrice() {
		return TotalPrice;
		}
		public void setTotalPrice(float value) {
			TotalPrice = value;
		}

}
