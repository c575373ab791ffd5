/*
 * Carries the amounts and contact details of a payment, plus a list of labelled amount lines for
 * display. The money fields are float while each detail line keeps its value as a String, so the
 * two are never cross-checked or recomputed here. Setters store exactly what they are given.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class PayInfo {
    /**
     * OrderPayMoneyDetails : [{"MoneyDesc":"总金额：","MoneyValue":0},{"MoneyDesc":"商品金额：","MoneyValue":0},{"MoneyDesc":"物流费用：","MoneyValue":0},{"MoneyDesc":"实际支付：","MoneyValue":0}]
     * ExpressMoney : 0.0000
     * PayMoney : 0.0000
     * ProductMoney : 0.0000
     * TotalMoney : 0.0000
     */

    private String Address;
    /**
     * A float holds about seven significant digits, so large sums or four-decimal values like
     * those in the sample above may not be held exactly.
     */
    private float ExpressMoney;
    private float PayMoney;
    private String UserName;
    private float ProductMoney;
    private float TotalMoney;
    private String Phone;
    /**
     * MoneyDesc : 总金额：
     * MoneyValue : 0
     */

    private List<MoneyDescKeyValue> OrderPayMoneyDetails;

    public String getAddress() {
        return Address;
    }

    public float getExpressMoney() {
        return ExpressMoney;
    }

    public float getPayMoney() {
        return PayMoney;
    }

    public String getUserName() {
        return UserName;
    }

    public float getProductMoney() {
        return ProductMoney;
    }

    public float getTotalMoney() {
        return TotalMoney;
    }

    public String getPhone() {
        return Phone;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set; no copy is made.
     */
    public List<MoneyDescKeyValue> getOrderPayMoneyDetails() {
        return OrderPayMoneyDetails;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setExpressMoney(float ExpressMoney) {
        this.ExpressMoney = ExpressMoney;
    }

    public void setPayMoney(float PayMoney) {
        this.PayMoney = PayMoney;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setProductMoney(float ProductMoney) {
        this.ProductMoney = ProductMoney;
    }

    public void setTotalMoney(float TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setOrderPayMoneyDetails(List<MoneyDescKeyValue> OrderPayMoneyDetails) {
        this.OrderPayMoneyDetails = OrderPayMoneyDetails;
    }

    /**
     * Inner class, not static, so creating one needs an enclosing PayInfo instance. It pairs a
     * label with a value, and the value is held as a String even though the sample above shows a
     * number.
     */
    public class MoneyDescKeyValue {
        public String getMoneyDesc() {
            return MoneyDesc;
        }

        public String getMoneyValue() {
            return MoneyValue;
        }

        public void setMoneyDesc(String MoneyDesc) {
            this.MoneyDesc = MoneyDesc;
        }

        public void setMoneyValue(String MoneyValue) {
            this.MoneyValue = MoneyValue;
        }

        private String MoneyDesc;
        private String MoneyValue;
    }
}
