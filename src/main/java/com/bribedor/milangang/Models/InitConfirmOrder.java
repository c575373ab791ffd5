/*
 * Extends the submit model with the data shown when an order is confirmed: buyer and seller
 * parties, flags for fund, installment and password setup, the product list, and counts and
 * totals. Because it is a subclass, an instance can be passed wherever InitConfirmOrder_Submit is
 * expected. InitConfirmOrder_Submit.creat copies only the inherited fields into a fresh base
 * object and drops everything declared here. Both inner types are non-static, so each needs an
 * enclosing InitConfirmOrder instance.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class InitConfirmOrder extends InitConfirmOrder_Submit {

    /**
     * Buyer and Saler share the SimpleSupplier type; only the field tells which party it is.
     */
    SimpleSupplier Buyer;

    /**
     * All six boolean flags default to false when never set, so a missing value reads the same as
     * an explicit false.
     */
    boolean CanUseFund;

    boolean CanUseFundAccount;

    boolean CanUseInstallmentPay;

    /**
     * Holds FundProduct entries; the superclass field SelectedFundProduct uses the same type, so a
     * chosen entry can be assigned there directly.
     */
    List<FundProduct> FilterFundProducts;

    boolean IsSetPayPassword;

    boolean IsSetSecureMobile;

    boolean IsShowApplyFundPay;

    int LastPayType;

    /**
     * Uses the cart cell type nested in ShoppingCarListModel as its element type, so a list of
     * those cells can be assigned as is.
     */
    List<ShoppingCarListModel.ShoppingCarArray.BuyCarCell> ProductList;

    SimpleSupplier Saler;

    String SupplierName;

    /**
     * TotalProductCount and TotalProductMoney are set on their own; nothing here derives them from
     * ProductList.
     */
    int TotalProductCount;

    float TotalProductMoney;

    public SimpleSupplier getBuyer() {
        return Buyer;
    }

    public List<FundProduct> getFilterFundProducts() {
        return FilterFundProducts;
    }

    public int getLastPayType() {
        return LastPayType;
    }

    public List<ShoppingCarListModel.ShoppingCarArray.BuyCarCell> getProductList() {
        return ProductList;
    }

    public SimpleSupplier getSaler() {
        return Saler;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public int getTotalProductCount() {
        return TotalProductCount;
    }

    public float getTotalProductMoney() {
        return TotalProductMoney;
    }

    public boolean isCanUseFund() {
        return CanUseFund;
    }

    public boolean isCanUseFundAccount() {
        return CanUseFundAccount;
    }

    public boolean isCanUseInstallmentPay() {
        return CanUseInstallmentPay;
    }

    public boolean isIsSetPayPassword() {
        return IsSetPayPassword;
    }

    public boolean isIsSetSecureMobile() {
        return IsSetSecureMobile;
    }

    public boolean isIsShowApplyFundPay() {
        return IsShowApplyFundPay;
    }

    public void setBuyer(SimpleSupplier buyer) {
        Buyer = buyer;
    }

    public void setCanUseFund(boolean canUseFund) {
        CanUseFund = canUseFund;
    }

    public void setCanUseFundAccount(boolean canUseFundAccount) {
        CanUseFundAccount = canUseFundAccount;
    }

    public void setCanUseInstallmentPay(boolean canUseInstallmentPay) {
        CanUseInstallmentPay = canUseInstallmentPay;
    }

    public void setFilterFundProducts(List<FundProduct> filterFundProducts) {
        FilterFundProducts = filterFundProducts;
    }

    public void setIsSetPayPassword(boolean isSetPayPassword) {
        IsSetPayPassword = isSetPayPassword;
    }

    public void setIsSetSecureMobile(boolean isSetSecureMobile) {
        IsSetSecureMobile = isSetSecureMobile;
    }

    public void setIsShowApplyFundPay(boolean isShowApplyFundPay) {
        IsShowApplyFundPay = isShowApplyFundPay;
    }

    public void setLastPayType(int lastPayType) {
        LastPayType = lastPayType;
    }

    public void setProductList(List<ShoppingCarListModel.ShoppingCarArray.BuyCarCell> productList) {
        ProductList = productList;
    }

    public void setSaler(SimpleSupplier saler) {
        Saler = saler;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public void setTotalProductCount(int totalProductCount) {
        TotalProductCount = totalProductCount;
    }

    public void setTotalProductMoney(float totalProductMoney) {
        TotalProductMoney = totalProductMoney;
    }

    /**
     * One fund option, made of a float deduction rate, a default marker, an id and an int period.
     * As a non-static inner class it is created through an outer instance, for example order.new
     * FundProduct().
     */
    public class FundProduct {
        float DeductionRate;

        boolean DefaultFund;

        int Id;

        int LoadPeriod;

        public float getDeductionRate() {
            return DeductionRate;
        }

        public int getId() {
            return Id;
        }

        public int getLoadPeriod() {
            return LoadPeriod;
        }

        public boolean isDefaultFund() {
            return DefaultFund;
        }

        public void setDeductionRate(float deductionRate) {
            DeductionRate = deductionRate;
        }

        public void setDefaultFund(boolean defaultFund) {
            DefaultFund = defaultFund;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLoadPeriod(int loadPeriod) {
            LoadPeriod = loadPeriod;
        }
    }

    /**
     * Party details: text fields for address, company name, contract date and phone, plus an int
     * id; the date is kept as a String and is never parsed.
     */
    public class SimpleSupplier
    {
        String CompanyAddress;

        String CompanyName;

        String ContractDate;

        String Phone;

        int SupplierId;

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getContractDate() {
            return ContractDate;
        }

        public String getPhone() {
            return Phone;
        }

        public int getSupplierId() {
            return SupplierId;
        }

        public void setCompanyAddress(String companyAddress)
        {
            CompanyAddress = companyAddress;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setContractDate(String contractDate) {
            ContractDate = contractDate;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setSupplierId(int supplierId) {
            SupplierId = supplierId;
        }
    }
}
