/*
 * Holds one order's summary as plain fields, each with a setter that stores its argument as is and
 * a getter that returns it, with no logic linking them. Fields start at Java defaults (null, 0 or
 * false) until set, except Discount, which starts at BigDecimal zero.
 */
package com.bribedor.milangang.Models;

/**
 * 订单列表item数据模型
 *
 */
public class MiniOrderInfo {
	private String Address;
	private String BuyerCompanyName;
	private String CreateTimeDesc;
	/**
	 * Starts at zero rather than null, so getDiscount gives a usable BigDecimal even if
	 * setDiscount is never called; setDiscount(null) still replaces it with null.
	 */
	private java.math.BigDecimal Discount = new java.math.BigDecimal(0);
	public String getAddress() {
		return Address;
		}
		public void setAddress(String value) {
			Address = value;
		}

	public String getBuyerCompanyName() {
		return BuyerCompanyName;
		}
		public void setBuyerCompanyName(String value) {
			BuyerCompanyName = value;
		}

	public String getCreateTimeDesc() {
		return CreateTimeDesc;
		}
		public void setCreateTimeDesc(String value) {
			CreateTimeDesc = value;
		}

	/**
	 优惠
	 */
	public java.math.BigDecimal getDiscount() {
		return Discount;
		}
		public void setDiscount(java.math.BigDecimal value) {
			Discount = value;
		}

	private String ExpressCode;
	/**
	 运单号
	 */
	public String getExpressCode() {
		return ExpressCode;
		}
		public void setExpressCode(String value) {
			ExpressCode = value;
		}

	private String ExpressCompany;
	/**
	 快递公司名称
	 */
	public String getExpressCompany() {
		return ExpressCompany;
		}
		public void setExpressCompany(String value) {
			ExpressCompany = value;
		}

	/**
	 * A long, so ids beyond the int range fit; it reads 0 until setOrderId runs.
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
	 * A numeric code stored apart from OrderStatusDesc; the setters do not keep the two in step,
	 * so a caller that changes one must set the other too.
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

	/**
	 * Like OrderStatus, set independently of OrderTypeDesc, with no check that the pair agree.
	 */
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

	private String OrderTypeDesc;
	/**
	 订单类型描述
	 */
	public String getOrderTypeDesc() {
		return OrderTypeDesc;
		}
		public void setOrderTypeDesc(String value) {
			OrderTypeDesc = value;
		}

	private String Receiver;
	public String getReceiver() {
		return Receiver;
		}
		public void setReceiver(String value) {
			Receiver = value;
		}

	private String SalerCompanyName;
	/**
	 卖家公司
	 */
	public String getSalerCompanyName() {
		return SalerCompanyName;
		}
		public void setSalerCompanyName(String value) {
			SalerCompanyName = value;
		}

	/**
	 * Stored as given; nothing here sums it from other fields, so it stays 0 until set.
	 */
	private int SumQuantity;
	public int getSumQuantity() {
		return SumQuantity;
		}
		public void setSumQuantity(int value) {
			SumQuantity = value;
		}

	private String TelPhone;
	public String getTelPhone() {
		return TelPhone;
		}
		public void setTelPhone(String value) {
			TelPhone = value;
		}

	/**
	 * A float, unlike Discount, which is BigDecimal; combining the two needs a conversion such as
	 * BigDecimal.valueOf.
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
	/**
     * 是否显示加急支付
     */
	private boolean ShowPay;
     /**
      * This flag and the two Show flags below default to false, so each stays off until its setter
      * is called.
      */
     public boolean isShowPay()
     {
         return ShowPay;
     }
     public void setShowPay(boolean value)
     {
         ShowPay = value;
     }
    

 
    /**
     * 是否显示确认收货
     */
    
    
	private boolean ShowConfirmReceiveGoods;
    public boolean isShowConfirmReceiveGoods()
    {
        return ShowConfirmReceiveGoods;
    }
    public void setShowConfirmReceiveGoods(boolean value)
    {
        ShowConfirmReceiveGoods = value;
    }
    
    
    private boolean ShowExpressInfo;
    /**
     * 是否显示物流信息
    */
    
    public boolean isShowExpressInfo()
    {
        return ShowExpressInfo;
    }
    public void setShowExpressInfo(boolean value)
    {
        ShowExpressInfo = value;
    }

}
