/*
 * Groups a store's flags, share data and two nested summaries, all as public fields with no
 * accessors.
 */
package com.bribedor.milangang.Models;

public class StoreInfo {
    /**
     * 是否有公司信息
     */
    public boolean HasCompany;

    /**
     * 是否已收藏
     */
    public boolean IsCollect;

    /**
     * 是否为商家自己
     */
    public boolean IsMe;

    public ShareModel ShareModel;
    public SimpleStore Store;
    public SimpleSupplier Supplier;
    /**
     * SimpleStore and SimpleSupplier are inner, not static, so their instances need an enclosing
     * StoreInfo. HasSFPayAccount here is an int, as in ProductItem.
     */
    public class SimpleStore{
        public int HasSFPayAccount;
        public String StoreBannerUrl;
        public String StoreLogoUrl;
    }

    public class SimpleSupplier{

        public String BrandList;
        public int BusinessLevel;
        public String CompanyName;
        public String SupplierTypeName;
    }

}
